// Stand-in for the Supersonic ads adapter's configuration.
package com.supersonic.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig configObj = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return configObj;
    }

    // The stand-in answers in this process only, so callbacks are always client-side.
    public void setClientSideCallbacks(boolean value) {
    }
}
