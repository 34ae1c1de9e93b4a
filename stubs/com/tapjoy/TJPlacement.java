// Stand-in for the Tapjoy SDK's placement: every request gets content, and showing it is recorded
// in lastShown in place of an ad screen.
package com.tapjoy;

import android.content.Context;

public class TJPlacement {
    public static String lastShown;

    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady = false;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        listener.onRequestSuccess(this);
        contentReady = true;
        listener.onContentReady(this);
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        contentReady = false;
        lastShown = name;
        listener.onContentShow(this);
    }
}
