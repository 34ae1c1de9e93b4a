/*
 * Robolectric tests that launch AppActivity and then drive the three ad wrappers only through
 * BridgeNative's static calls. Results are read from what the SDK classes record, such as
 * lastShown, userId and the listeners they keep, and from Robolectric's toast shadow. Every test
 * begins with launch, which clears those records and waits for initialisation to end. Callbacks
 * that an ad service would send by itself, such as credits, rewards or a failed fetch, are fired
 * by calling the kept listeners directly.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.mraid.AdInfo;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.tapjoy.TJPlacement;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The factory returns one object for the whole process, so this is the same instance the
     * wrappers call, and its public fields can be read here.
     */
    private final Supersonic supersonic = SupersonicFactory.getInstance();

    @Before
    public void launch() throws InterruptedException {
        // These records are static fields or fields of the shared Supersonic instance. Clearing
        // them stops a show left over from an earlier launch from passing an assertion. A null
        // advertising id makes the id lookup throw, so each launch starts with no advertising id.
        TJPlacement.lastShown = null;
        MonetizationManager.lastShown = null;
        supersonic.lastShown = null;
        AdvertisingIdClient.id = null;
        start(supersonic);
    }

    /** Starts AppActivity and waits while InitAds looks up the player id and inits Supersonic. */
    static ActivityController<AppActivity> start(Supersonic supersonic) throws InterruptedException {
        // This is reset first because the shared instance would otherwise still hold the previous
        // launch's id and end the wait at once.
        supersonic.userId = null;
        // setup() takes the activity through create, start and resume, so every lifecycle forward
        // in AppActivity has run by the next line.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // The wait is at most 500 rounds of 10 ms, about 5 s. It ends as soon as any Supersonic
        // init call has stored a user id. On timeout it returns anyway, and later assertions fail
        // instead.
        for (int i = 0; i < 500 && supersonic.userId == null; i++) {
            Thread.sleep(10);
            // Robolectric runs main-looper tasks only when told to, so each round drains whatever
            // was posted to the main thread meanwhile.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    @Test
    public void supersonicOfferwallShowsAndCreditsReachTheGame() {
        assertTrue(BridgeNative.SuperSonic_IsReadyWall());

        BridgeNative.SuperSonic_ShowOfferWall();
        assertEquals("offerwall", supersonic.lastShown);

        // 15 credits out of a total of 40: the game is expected to get the 15 just credited, not
        // the total.
        supersonic.offerwallListener.onOfferwallAdCredited(15, 40, false);
        assertTrue(BridgeNative.SuperSonic_IsReadyRewards());
        assertEquals(15, BridgeNative.SuperSonic_GetCoinReward());

        BridgeNative.SuperSonic_SetReadyRewards(false);
        assertFalse(BridgeNative.SuperSonic_IsReadyRewards());
    }

    @Test
    public void supersonicRewardedVideoPlaysAndGrantsTwentyCoins() {
        assertTrue(BridgeNative.SuperSonic_IsShowVideo());
        assertTrue(BridgeNative.SuperSonic_IsReadyVideo());

        BridgeNative.SuperSonic_ShowRewardVideo();
        assertEquals("rewardedVideo", supersonic.lastShown);
        // showRewardedVideo never fires the reward callback itself, so the test fires it.
        // Placement carries no amount, so the expected 20 coins is a fixed grant.
        supersonic.rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
        assertTrue(BridgeNative.SuperSonic_IsReadyRewards());
        assertEquals(20, BridgeNative.SuperSonic_GetCoinReward());

        // Turning video showing off is expected to make the video not ready, even though the SDK
        // still reports it as available.
        SuperSonicAds.setIsShowVideo(false);
        assertFalse(BridgeNative.SuperSonic_IsReadyVideo());
    }

    @Test
    public void supersonicInterstitialLoadsShowsAndLoadsWhenNoneIsReady() {
        // initInterstitial leaves the interstitial unready until a load.
        assertFalse(BridgeNative.SuperSonicAds_IsReadyInterstitial());

        BridgeNative.SuperSonic_LoadInterstitial();
        assertTrue(BridgeNative.SuperSonicAds_IsReadyInterstitial());

        BridgeNative.SuperSonic_ShowInterstitial();
        assertEquals("interstitial", supersonic.lastShown);
        assertFalse(BridgeNative.SuperSonicAds_IsReadyInterstitial());

        // With nothing ready, a show call is expected to show nothing and to load an interstitial
        // instead.
        supersonic.lastShown = null;
        BridgeNative.SuperSonic_ShowInterstitial();
        assertNull(supersonic.lastShown);
        assertTrue(BridgeNative.SuperSonicAds_IsReadyInterstitial());
    }

    @Test
    public void nativeXOfferWallShowsIsFetchedAgainAndToastsItsEvents() {
        assertTrue(BridgeNative.NativeX_IsReadyWall());
        assertTrue(ShadowToast.showedToast("NativeX Ads is ready"));

        BridgeNative.NativeX_ShowOfferWall();
        assertEquals(NativeXAdPlacement.Main_Menu_Screen, MonetizationManager.lastShown);
        // showReadyAd removes the placement from the ready set, and only fetchAd adds it back.
        // Ready again therefore means the dismiss led to a new fetch.
        assertTrue(BridgeNative.NativeX_IsReadyWall());

        AdInfo wall = new AdInfo(NativeXAdPlacement.Main_Menu_Screen);
        // Both toast texts are matched exactly, including their different spellings of the name.
        MonetizationManager.fetchListeners.get(NativeXAdPlacement.Main_Menu_Screen).onEvent(AdEvent.NO_AD, wall, "");
        assertEquals("NativeX NO_AD", ShadowToast.getTextOfLatestToast());
        MonetizationManager.fetchListeners.get(NativeXAdPlacement.Main_Menu_Screen).onEvent(AdEvent.ERROR, wall, "");
        assertEquals("Native X ERROR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeXRewardVideoShowsOnlyWhileVideoShowingIsOn() {
        assertTrue(BridgeNative.NativeX_IsShowVideo());
        assertTrue(BridgeNative.NativeX_IsReadyVideo());

        BridgeNative.NativeX_ShowRewardVideo();
        // The video uses the Level_Failed placement, and the offer wall uses Main_Menu_Screen.
        assertEquals(NativeXAdPlacement.Level_Failed, MonetizationManager.lastShown);

        NativeXAds.setIsShowVideo(false);
        assertFalse(BridgeNative.NativeX_IsReadyVideo());
    }

    @Test
    public void nativeXRewardsAreSummedIntoTheCoinCount() {
        // Amounts 3 and 4 are doubles; their sum is expected as the whole number 7, and in the
        // toast with no space before "coins".
        MonetizationManager.rewardListener.onRedeem(new RedeemRewardData(Arrays.asList(
                new Reward("1", "coins", 3), new Reward("2", "coins", 4))));

        assertEquals(7, BridgeNative.NativeX_GetCoinReward());
        assertTrue(BridgeNative.NativeX_IsReadyRewards());
        assertEquals("Rewards 7coins.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapjoyOfferWallIsRequestedAndShownOnceReady() {
        assertTrue(BridgeNative.Tapjoy_IsReadyWall());
        assertTrue(ShadowToast.showedToast("Tapjoy is ready"));

        BridgeNative.Tapjoy_ShowOfferWall();
        // The placement name "offer_wall" is what showContent records.
        assertEquals("offer_wall", TJPlacement.lastShown);
    }

    @Test
    public void playerIdIsTheAdvertisingIdElseTheSerial() throws InterruptedException {
        // With an id set, the lookup off the main thread returns it, and it becomes the Supersonic
        // user id.
        AdvertisingIdClient.id = "ad-id-7";
        start(supersonic);
        assertEquals("ad-id-7", supersonic.userId);

        // A null id makes the lookup throw IOException, so the id is expected to fall back to
        // Build.SERIAL.
        AdvertisingIdClient.id = null;
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SERIAL12345");
        start(supersonic);
        assertEquals("SERIAL12345", supersonic.userId);
        assertEquals("SERIAL12345", NativeXAds.getSerial());

        // A serial of "unknown" is expected to be replaced by the ro.serialno system property.
        // These calls are made directly, without a relaunch.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "unknown");
        ShadowSystemProperties.override("ro.serialno", "RO-SERIAL-9");
        assertEquals("RO-SERIAL-9", SuperSonicAds.getSerial());
        assertEquals("RO-SERIAL-9", NativeXAds.getSerial());
    }
}
