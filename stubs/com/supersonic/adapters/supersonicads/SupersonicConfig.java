// Stand-in for the Supersonic ads adapter's configuration.
package com.supersonic.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig configObj = new SupersonicConfig();

    private boolean clientSideCallbacks = false;

    public static SupersonicConfig getConfigObj() {
        return configObj;
    }

    public void setClientSideCallbacks(boolean value) {
        clientSideCallbacks = value;
    }
}
