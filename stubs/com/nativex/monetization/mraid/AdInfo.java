// Stand-in for the NativeX SDK's ad info.
package com.nativex.monetization.mraid;

import com.nativex.monetization.enums.NativeXAdPlacement;

public class AdInfo {
    private final NativeXAdPlacement placement;

    public AdInfo(NativeXAdPlacement placement) {
        this.placement = placement;
    }

    public NativeXAdPlacement getPlacement() {
        return placement;
    }
}
