/*
 * Wraps a mediation SDK that serves an offer wall, rewarded video and interstitials. setActivity
 * must come before InitAds, which looks up a user id off the UI thread. It then, on the UI thread,
 * creates the agent, attaches three listeners and initialises all three ad types; mMediationAgent
 * stays null until that task runs. Show and load requests are posted to the UI thread, while
 * IsReadyWall and IsReadyInterstitial query the agent on the caller's thread. Listener callbacks
 * record results in public static fields that the game polls and clears, and the serial helpers
 * supply a fallback user id.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.agent.SupersonicAdsAdvertiserAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

public class SuperSonicAds {
    private final String TAG = this.getClass().getSimpleName();

    private static Activity myActivity;
    private static Supersonic mMediationAgent;
    private static boolean isShowVideo = false;

    public static void setActivity(Activity game_activity){
        myActivity = game_activity;
    }

    /**
     * appKey is captured by the inner Runnable and so must stay effectively final. The call
     * returns at once, and readiness shows up later through the listeners and their toasts.
     */
    public static void InitAds(String appKey){
        // The advertising id lookup blocks and may not run on the UI thread, so it runs on its own
        // thread; all SDK calls then run on the UI thread, where they are queued.
        new Thread(new Runnable(){
            public void run() {
                String userId;
                try {
                    // Any exception from the lookup falls back to the device serial, which may
                    // itself be the empty string.
                    userId = AdvertisingIdClient.getAdvertisingIdInfo(myActivity).getId();
                } catch(Exception e) {
                    userId = SuperSonicAds.getSerial();
                }
                // userId is assigned in both the try and the catch, so it is not effectively final
                // and cannot be captured by the inner Runnable; this final copy can.
                final String mUserId = userId;

                myActivity.runOnUiThread(new Runnable(){
                    public void run() {
                        // Instantiate Supersonic Agent
                        mMediationAgent = SupersonicFactory.getInstance();

                        Log.d("Sonic", "id:" + appKey);

                        // Start Adaption
                        SupersonicAdsAdvertiserAgent.getInstance().reportAppStarted(myActivity);

                        // Set Listener
                        mMediationAgent.setOfferwallListener(mOfferwallListener);
                        mMediationAgent.setRewardedVideoListener(mRewardedVideoListener);
                        mMediationAgent.setInterstitialListener(mInterstitialListener);
                        // Set before the three init calls, so the setting is already in place when
                        // each ad type starts.
                        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

                        // Initialize Offerwall, RewardedVideo, and Interstitial
                        mMediationAgent.initOfferwall(myActivity, appKey, mUserId);
                        mMediationAgent.initRewardedVideo(myActivity, appKey, mUserId);
                        mMediationAgent.initInterstitial(myActivity, appKey, mUserId);
                    }
                });
            }
        }).start();
    }

    ////////////////////////////////////////////////////////////////////////////
    /////                         OFFERWALL                               //////
    public static void ShowOfferWall(){
        // As with every show and load call here, the check and the show both run on the UI thread.
        // When no offer wall is available, the request is dropped with no retry.
        myActivity.runOnUiThread(new Runnable(){
            public void run() {
                //Check if offerwall is available
                if (mMediationAgent.isOfferwallAvailable()) {
                    mMediationAgent.showOfferwall();
                }
            }
        });
    }

    /**
     * Only onOfferwallAdCredited changes state; the other callbacks just log under the listener's
     * own class name.
     */
    private static OfferwallListener mOfferwallListener = new OfferwallListener(){
        private final String TAG = this.getClass().getSimpleName();

        @Override
        public void onOfferwallInitSuccess() {
            Log.d(TAG, "onOfferwallInitSuccess");
        }

        @Override
        public void onOfferwallInitFail(SupersonicError supersonicError) {
            Log.d(TAG, "onOfferwallInitFail : " +supersonicError.toString());
        }

        @Override
        public void onOfferwallOpened() {
            Log.d(TAG, "onOfferwallOpened");
        }

        @Override
        public void onOfferwallShowFail(SupersonicError supersonicError) {
            Log.d(TAG, "onOfferwallShowFail : " +supersonicError.toString());
        }

        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
            Log.d(TAG, "onOfferwallAdCredited : " +credits+" ," + totalCredits + " ," +totalCreditsFlag );
            // Stores this award's credits, not totalCredits, overwriting any unclaimed amount. For
            // example, 30 credits with 120 in total sets iCoinReward to 30.
            iCoinReward = credits;
            bIsReadyRewards = true;
            return true;
        }

        @Override
        public void onGetOfferwallCreditsFail(SupersonicError supersonicError) {
            Log.d(TAG, "onGetOfferwallCreditsFail : " + supersonicError.toString());
        }

        @Override
        public void onOfferwallClosed() {
            Log.d(TAG, "onOfferwallClosed");
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    /////                         REWARD VIDEO                              //////
    public static void ShowRewardVideo(){
        // Does nothing when no rewarded video is available at the moment of the UI-thread check.
        myActivity.runOnUiThread(new Runnable(){
            public void run() {
                //Check if rewarded video is available
                if (mMediationAgent.isRewardedVideoAvailable()) {
                    mMediationAgent.showRewardedVideo();
                }
            }
        });
    }

    private static RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener(){

        @Override
        public void onRewardedVideoInitSuccess() {
            Toast toast = Toast.makeText(myActivity, "Supersonic Video is ready", Toast.LENGTH_SHORT);
            toast.show();
            // bIsReadyVideo is raised once on a successful init and is not lowered anywhere here,
            // and onVideoAvailabilityChanged leaves it alone. The availability check inside
            // ShowRewardVideo is what guards the actual show.
            bIsReadyVideo = true;
        }

        @Override
        public void onRewardedVideoInitFail(SupersonicError se) {

        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoAdClosed() {

        }

        @Override
        public void onVideoAvailabilityChanged(boolean available) {

        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoEnd() {

        }

        @Override
        public void onRewardedVideoShowFail(SupersonicError se) {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            // Each reward pays a fixed 20 coins whatever the placement, replacing any unclaimed
            // amount.
            bIsReadyRewards = true;
            iCoinReward = 20;
        }
    };

    /**
     * Raised by the offer wall and reward video callbacks; the game clears it with
     * SetReadyRewards(false) after reading GetCoinReward.
     */
    public static boolean bIsReadyRewards = false;
    public static boolean bIsReadyVideo = false;

    public static void SetReadyRewards(boolean value){
        bIsReadyRewards = value;
    }

    public static boolean IsReadyRewards(){
        return bIsReadyRewards;
    }

    /**
     * Amount of the latest credit from either source; read it only while bIsReadyRewards is true.
     */
    public static int iCoinReward = 0;

    public static int GetCoinReward(){
        return iCoinReward;
    }

    /**
     * Needs the UI-thread step of InitAds to have run, since mMediationAgent is null before then.
     */
    public static boolean IsReadyWall(){
        return mMediationAgent.isOfferwallAvailable();
    }

    /**
     * The show-video flag is checked first: with it off, the answer is false even after video init
     * succeeded.
     */
    public static boolean IsReadyVideo(){
        boolean result = false;

        if(isShowVideo) {
           result = bIsReadyVideo;
        }

        return result;
    }

    public static void setIsShowVideo(boolean value) {
        isShowVideo = value;
    }

    public static boolean IsShowVideo(){
        return isShowVideo;
    }

    ///////////////////////////////////////////////////////////////////////////
    /////                         INTERSTITIAL                              //////
    public static boolean IsReadyInterstitial(){
        // Runs on the caller's thread, unlike ShowInterstitial and LoadInterstitial, and needs
        // mMediationAgent already assigned.
        return mMediationAgent.isInterstitialReady();
    }

    public static void ShowInterstitial(){
        myActivity.runOnUiThread(new Runnable(){
            public void run() {
                // Check if interstitial is available
                if (mMediationAgent.isInterstitialReady()) {
                    mMediationAgent.showInterstitial();
                }else{
                    mMediationAgent.loadInterstitial();
                }
            }
        });
    }

    public static void LoadInterstitial(){
        myActivity.runOnUiThread(new Runnable(){
            public void run() {
                // Check if interstitial is available
                if (!mMediationAgent.isInterstitialReady()) {
                    mMediationAgent.loadInterstitial();
                }
            }
        });
    }

    /**
     * Only init success has an effect, a toast; load, show, click and close events are ignored, so
     * IsReadyInterstitial is how the game learns readiness.
     */
    private static InterstitialListener mInterstitialListener = new InterstitialListener() {
        /**
         * Invoked when Interstitial init succeeded
         */
        @Override
        public void onInterstitialInitSuccess() {
            Toast toast = Toast.makeText(myActivity, "Supersonic Interstitial is ready", Toast.LENGTH_SHORT);
            toast.show();
        }
        /**
         * Invoked when Interstitial init failed
         * @param supersonicError
         */
        @Override
        public void onInterstitialInitFailed(SupersonicError supersonicError) {

        }


        /**
         * Invoked when Interstitial Ad is ready to shown after load function is called
         */
        @Override
        public void onInterstitialReady() {

        }

        /**
         * Invoked when there is no Interstitial Ad available after calling load function.
         * @param supersonicError - will include a reason for the failure.
         */
        @Override
        public void onInterstitialLoadFailed(SupersonicError supersonicError) {

        }

        /**
         * Invoked when the Interstitial Ad is shown
         */
        @Override
        public void onInterstitialShowSuccess() {

        }

        /**
         * Invoked when the ad fails to show.
         * @param supersonicError - An object which represents the reason of showInterstitial failure.
         */
        @Override
        public void onInterstitialShowFailed(SupersonicError supersonicError) {

        }

        /**
         * Invoked when end user clicked on the interstitial ad
         */
        @Override
        public void onInterstitialClick() {

        }

        /**
         * Invoked when the interstitial ad closed and the user went back to the application screen.
         */
        @Override
        public void onInterstitialClose() {

        }

        /**
         * Invoked when the Interstitial Ad is opened
         */
        @Override
        public void onInterstitialOpen() {

        }
    };

    //////////////////////////////////////////////////////////////////////
    /////                     Lifecycle                         /////////

    public static void onResume() {
        // mMediationAgent is set asynchronously by InitAds, so a resume or pause arriving before
        // that step is skipped rather than forwarded.
        if (mMediationAgent != null)
            mMediationAgent.onResume(myActivity);
    }

    public static void onPause() {
        if (mMediationAgent != null)
            mMediationAgent.onPause(myActivity);
    }

    /**
     * The same three-step fallback as NativeXAds.getSerial: Build.SERIAL when SDK_INT is above
     * FROYO, then ro.serialno, then /proc/cpuinfo. A candidate that is null, under 5 characters or
     * "unknown" moves on to the next source. Here it supplies the user id when the advertising id
     * lookup fails.
     */
    public static String getSerial() {
        String serial = "";

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            Class c = Build.class;
            try {
                serial = (String) c.getField("SERIAL").get(null);
            } catch (SecurityException e) {
            } catch (NoSuchFieldException e) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {

            }
        }
        if (serial == null || serial.length() < 5 || serial.equals("unknown")) {
            serial = getSerialNo();
        }
        // An empty result from getSerialNo means nothing was found, and sends control on to the
        // CPU info scan.
        if (TextUtils.isEmpty(serial)) {
            serial = retrieveCPUSerial();
        }
        return serial;
    }

    /**
     * Reads ro.serialno through the hidden SystemProperties class by reflection. Any exception, or
     * a value failing the same checks, returns "" and never null.
     */
    public static String getSerialNo() {
        String serial = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
            if (serial == null || serial.length() < 5 || serial.equals("unknown")) {
                serial = "";
            }
        } catch (Exception ignored) {
            serial = "";
        }
        return serial;
    }

    /**
     * Keeps the last line of /proc/cpuinfo mentioning "serial" whose single ':'-separated value
     * has some character other than '0' and whitespace, so " 00000000" is rejected. The result is
     * trimmed, and is "" when the file is absent, unreadable or has no such line.
     */
    public static String retrieveCPUSerial() {
        String serial = null;
        File file = new File("/proc/cpuinfo");
        if (file.exists()) {
            try {
                BufferedReader bf = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                String aLine;
                while ((aLine = bf.readLine()) != null) {
                    if (aLine.toLowerCase().contains("serial")) {
                        String[] parts = aLine.split(":");
                        if (parts.length == 2 && !parts[1].replace("0", "").trim().equals("")) {
                            serial = parts[1];
                        }
                    }
                }
                if (bf != null) {
                    bf.close();
                }
            } catch (Exception ignored) {
                serial = "";
            }
        }

        if (TextUtils.isEmpty(serial)) {
            serial = "";
        }

        return serial.trim();
    }
}
