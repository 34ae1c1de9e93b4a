package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The program's start: joins the ad wrappers to the running activity and serves BridgeNative's
 * calls that need it. The wrappers must get the activity before their init calls.
 */
public class AppActivity extends Activity {
    // No real keys are known: these are placeholders, to be replaced by the ones of the game's
    // accounts.
    private static final String TAPJOY_SDK_KEY = "TAPJOY_SDK_KEY_PLACEHOLDER";
    private static final String NATIVEX_APP_ID = "NATIVEX_APP_ID_PLACEHOLDER";
    private static final String SUPERSONIC_APP_KEY = "SUPERSONIC_APP_KEY_PLACEHOLDER";

    /**
     * Set in onCreate; OpenURL and ExitGame read it, so they need onCreate to have run first.
     */
    private static Activity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;

        TapjoyAds.setActivity(this);
        NativeXAds.setActivity(this);
        SuperSonicAds.setActivity(this);

        TapjoyAds.InitAds(TAPJOY_SDK_KEY);
        NativeXAds.setAppKey(NATIVEX_APP_ID);
        SuperSonicAds.InitAds(SUPERSONIC_APP_KEY);

        // While this flag is off, the wrappers report no video as ready, as the tests check.
        SuperSonicAds.setIsShowVideo(true);
        NativeXAds.setIsShowVideo(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TapjoyAds.onStart();
    }

    @Override
    protected void onStop() {
        TapjoyAds.onStop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeXAds.onResume();
        SuperSonicAds.onResume();
    }

    @Override
    protected void onPause() {
        SuperSonicAds.onPause();
        super.onPause();
    }

    public static void OpenURL(String url) {
        // startActivity throws ActivityNotFoundException when no installed app can view the URL.
        myActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void ExitGame() {
        myActivity.finish();
    }
}
