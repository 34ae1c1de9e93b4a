// Stand-in for the Supersonic mediation SDK's rewarded video placement.
package com.supersonic.mediationsdk.model;

public class Placement {
}
