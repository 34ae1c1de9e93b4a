// Stand-in for the Tapjoy SDK (not served by any registry here): connecting always succeeds.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

public class Tapjoy {
    private static boolean connected = false;
    // The activity between its start and its stop, which the service counts as the session.
    public static Activity startedActivity;

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        connected = true;
        listener.onConnectSuccess();
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void onActivityStart(Activity activity) {
        startedActivity = activity;
    }

    public static void onActivityStop(Activity activity) {
        if (startedActivity == activity) {
            startedActivity = null;
        }
    }
}
