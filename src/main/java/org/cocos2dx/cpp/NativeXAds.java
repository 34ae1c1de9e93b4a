/*
 * Drives one ad SDK through two placements: Main_Menu_Screen is the offer wall and Level_Failed is
 * the reward video. setActivity must run before setAppKey, because sessions, fetches, showing and
 * toasts all use the stored activity. setAppKey, and onResume again later, opens a session and
 * registers the reward listener. A successful session fetches both placements, and each dismissal
 * fetches that placement anew. Redeemed rewards land in the public bIsReadyRewards and iCoinReward
 * fields for the game to poll and clear, while the serial helpers produce a device identifier.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class NativeXAds {
    private final String TAG = this.getClass().getSimpleName();

    private static Activity myActivity;
    private static boolean isShowVideo = false;
    private static String myAppKey = "";

    public static void setActivity(Activity game_activity){
        myActivity = game_activity;
    }

    public static void setAppKey(String appKey){
        myAppKey = appKey;
        // myActivity is passed here, so setActivity has to have been called first; onResume
        // repeats this same pair of calls.
        MonetizationManager.createSession(myActivity, myAppKey, sessionListener);
        MonetizationManager.setRewardListener(rewardListener);
    }

    /**
     * Shows nothing and reports nothing if the placement has not finished fetching, so callers can
     * check IsReadyWall first.
     */
    public static void ShowOfferWall(){
        //choose ad placement
        if (MonetizationManager.isAdReady(NativeXAdPlacement.Main_Menu_Screen)) {
            //show the ad that was fetched
            MonetizationManager.showReadyAd(myActivity, NativeXAdPlacement.Main_Menu_Screen, null);
        }
    }

    public static void ShowRewardVideo(){
        //choose ad placement
        if (MonetizationManager.isAdReady(NativeXAdPlacement.Level_Failed)) {
            //show the ad that was fetched
            MonetizationManager.showReadyAd(myActivity, NativeXAdPlacement.Level_Failed, null);
        }
    }

    private static SessionListener sessionListener = new SessionListener() {

        @Override
        public void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String providerToken) {

            if(success) {
                System.out.println("Wahoo! Now I'm ready to show an ad.");
                // Both placements are fetched up front so that IsReadyWall and IsReadyVideo can
                // become true. onAdEventListener is read when the callback runs, after all static
                // fields have been initialised.
                MonetizationManager.fetchAd(myActivity, NativeXAdPlacement.Main_Menu_Screen, onAdEventListener);
                MonetizationManager.fetchAd(myActivity, NativeXAdPlacement.Level_Failed, onAdEventListener);
            } else {
                System.out.println("Oh no! Something isn't set up correctly - re-read the documentation or ask customer support for some help - https://selfservice.nativex.com/Help");
            }
        }
    };

    public static void onResume() {
        MonetizationManager.createSession(myActivity, myAppKey, sessionListener);
        MonetizationManager.setRewardListener(rewardListener);
    }

    private static RewardListener rewardListener = new RewardListener() {

        @Override
        public void onRedeem(RedeemRewardData rewardData) {

            // Amounts are doubles, and the running sum is truncated to int at each step. For
            // example, two rewards of 2.5 give (int)2.5 = 2, then (int)(2 + 2.5) = 4, not 5.
            int totalRewardAmount = 0;

            List<Reward> rewards = rewardData.getRewards();
            for (Reward reward : rewards) {
                Log.d("Sample", "Reward: rewardName:" + reward.getRewardName() + " rewardId:" + reward.getRewardId() + " amount:" + Double.toString(reward.getAmount()));
                totalRewardAmount = (int)(totalRewardAmount + reward.getAmount());
            }

            bIsReadyRewards = true;
            // iCoinReward is overwritten, not added to, so an unclaimed earlier amount is replaced
            // by this batch.
            iCoinReward = totalRewardAmount;

            Toast toast = Toast.makeText(myActivity, "Rewards "+totalRewardAmount+"coins.", Toast.LENGTH_SHORT);
            toast.show();
        }
    };

    private static OnAdEventV2 onAdEventListener = new OnAdEventV2() {
        @Override
        public void onEvent(AdEvent adEvent, AdInfo adInfo, String s) {
            // Any other AdEvent value goes to default and is ignored.
            switch (adEvent) {
                // Without this refetch, nothing in this class requests the placement again until
                // the next session is created.
                case DISMISSED:
                    //The ad is closed; fetch the next ad for the same placement.
                    MonetizationManager.fetchAd(myActivity, adInfo.getPlacement(), this);
                    break;
                case NO_AD:
                    //No ad is available for this placement.
                    Toast toast = Toast.makeText(myActivity, "NativeX NO_AD", Toast.LENGTH_SHORT);
                    toast.show();
                    break;
                case FETCHED:
                    //If the ad is fetched successfully and is ready to display, then this event will be triggered.
                    Toast toastFETCHED = Toast.makeText(myActivity, "NativeX Ads is ready", Toast.LENGTH_SHORT);
                    toastFETCHED.show();
                    break;
                case ERROR:
                    //The fetch operation encountered an error.
                    Toast toastERROR = Toast.makeText(myActivity, "Native X ERROR", Toast.LENGTH_SHORT);
                    toastERROR.show();
                    break;
                default:
                    break;
            }
        }
}; // end AdEventListener class declaration

    /**
     * Tries three sources in turn and returns the first acceptable value, or the empty string.
     * Build.SERIAL is read by reflection only when SDK_INT is above FROYO, and a reflection
     * failure leaves the initial "". A value that is null, shorter than 5 characters or "unknown"
     * is rejected: "abc" fails, so getSerialNo is asked next.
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
        // getSerialNo returns "" rather than null when it finds nothing, which is what sends
        // control on to the /proc/cpuinfo scan.
        if (TextUtils.isEmpty(serial)) {
            serial = retrieveCPUSerial();
        }
        return serial;
    }

    /**
     * Calls the hidden static SystemProperties.get by reflection, passing the Class object as
     * receiver, which invoke ignores for a static method. Any exception, or a value failing the
     * same length and "unknown" test, gives "".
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
     * Scans each line of /proc/cpuinfo whose lower-cased text contains "serial". The line must
     * split on ':' into exactly two parts, and the value must hold something besides '0' and
     * whitespace, so "Serial : 0000000000000000" is skipped. The loop does not stop at a match, so
     * the last qualifying line wins. The result is trimmed and never null: it is "" when there is
     * no match, no file or a read error.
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

    /**
     * Set by rewardListener when a redemption arrives; the game clears it through
     * SetReadyRewards(false) after paying out.
     */
    public static boolean bIsReadyRewards = false;

    public static void SetReadyRewards(boolean value){
        bIsReadyRewards = value;
    }

    public static boolean IsReadyRewards(){
        return bIsReadyRewards;
    }

    /**
     * Coins from the latest redemption batch, meaningful only while bIsReadyRewards is true.
     */
    public static int iCoinReward = 0;

    public static int GetCoinReward(){
        return iCoinReward;
    }

    public static boolean IsReadyWall(){
        return MonetizationManager.isAdReady(NativeXAdPlacement.Main_Menu_Screen);
    }

    /**
     * Returns false while the show-video flag is off, without asking the SDK. With the flag on,
     * the result is whether Level_Failed has a fetched ad.
     */
    public static boolean IsReadyVideo(){
        boolean result = false;

        if(isShowVideo) {
            result = MonetizationManager.isAdReady(NativeXAdPlacement.Level_Failed);
        }

        return result;
    }

    public static void setIsShowVideo(boolean value) {
        isShowVideo = value;
    }

    public static boolean IsShowVideo(){
        return isShowVideo;
    }
}
