// Stand-in for the NativeX SDK's placements.
package com.nativex.monetization.enums;

public enum NativeXAdPlacement {
    Main_Menu_Screen, Level_Failed
}
