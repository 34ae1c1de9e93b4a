// Stand-in for the Supersonic mediation SDK (not served by any registry here): each init succeeds
// and makes its ad unit available, a load readies the interstitial, a shown ad is recorded in
// lastShown and closed at once, and credits and rewards are delivered by calling the kept listeners.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

public class Supersonic {
    public OfferwallListener offerwallListener;
    public RewardedVideoListener rewardedVideoListener;
    public InterstitialListener interstitialListener;
    public String userId;
    public String lastShown;
    public Activity resumedActivity;

    private boolean offerwallAvailable = false;
    private boolean rewardedVideoAvailable = false;
    private boolean interstitialReady = false;

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * The activity and app key are ignored here, while the real SDK sends the key to its service
     * to identify the app.
     */
    public void initOfferwall(Activity activity, String appKey, String userId) {
        this.userId = userId;
        offerwallAvailable = true;
        offerwallListener.onOfferwallInitSuccess();
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        this.userId = userId;
        rewardedVideoAvailable = true;
        rewardedVideoListener.onRewardedVideoInitSuccess();
        rewardedVideoListener.onVideoAvailabilityChanged(true);
    }

    public void initInterstitial(Activity activity, String appKey, String userId) {
        this.userId = userId;
        interstitialReady = false;
        interstitialListener.onInterstitialInitSuccess();
    }

    public boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public void showOfferwall() {
        lastShown = "offerwall";
        offerwallListener.onOfferwallOpened();
        offerwallListener.onOfferwallClosed();
    }

    public boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * This stub never calls onRewardedVideoAdRewarded, unlike the real SDK, which does so when a
     * viewer finishes a video; callers must fire it themselves.
     */
    public void showRewardedVideo() {
        lastShown = "rewardedVideo";
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onVideoStart();
        rewardedVideoListener.onVideoEnd();
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    public void loadInterstitial() {
        interstitialReady = true;
        interstitialListener.onInterstitialReady();
    }

    public void showInterstitial() {
        interstitialReady = false;
        lastShown = "interstitial";
        interstitialListener.onInterstitialOpen();
        interstitialListener.onInterstitialShowSuccess();
        interstitialListener.onInterstitialClose();
    }

    public void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public void onPause(Activity activity) {
        resumedActivity = null;
    }
}
