/*
 * Tests that launching AppActivity readies all three ad wrappers and that lifecycle calls reach
 * them. They also check BridgeNative's activity-bound calls, meaning opening a URL and exiting,
 * and its string helpers. Launching reuses AdsTest.start, so each test waits for ad initialisation
 * the same way.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nativex.monetization.MonetizationManager;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity launch() throws InterruptedException {
        return AdsTest.start(SupersonicFactory.getInstance()).get();
    }

    @Test
    public void startJoinsTheThreeAdWrappers() throws InterruptedException {
        AppActivity activity = launch();

        assertEquals("com.drabefen.animalrun", activity.getPackageName());
        assertTrue(BridgeNative.Tapjoy_IsReadyWall());
        assertTrue(BridgeNative.SuperSonic_IsReadyWall());
        assertTrue(BridgeNative.NativeX_IsReadyWall());
    }

    @Test
    public void lifecycleIsForwardedToTheWrappers() throws InterruptedException {
        Supersonic supersonic = SupersonicFactory.getInstance();
        ActivityController<AppActivity> controller = AdsTest.start(supersonic);
        // onStart is expected to hand the activity to Tapjoy's session start.
        assertSame(controller.get(), Tapjoy.startedActivity);

        // Supersonic's onPause clears the activity it keeps, so null shows that the pause was
        // forwarded.
        controller.pause();
        assertNull(supersonic.resumedActivity);
        // Clearing the fetch listeners first means a non-empty map after resume proves that resume
        // fetched NativeX ads again.
        MonetizationManager.fetchListeners.clear();
        controller.resume();
        assertSame(controller.get(), supersonic.resumedActivity);
        assertFalse(MonetizationManager.fetchListeners.isEmpty());

        // Tapjoy clears its activity only when the one stopped is the one it started with, so null
        // confirms that this activity was passed on stop.
        controller.pause().stop();
        assertNull(Tapjoy.startedActivity);
    }

    @Test
    public void openURLStartsAViewOfTheUrl() throws InterruptedException {
        AppActivity activity = launch();

        BridgeNative.OpenURL("https://example.com/page?q=1");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The query string is expected to reach the intent's data unchanged.
        assertEquals("https://example.com/page?q=1", started.getDataString());
    }

    @Test
    public void exitGameFinishesTheActivity() throws InterruptedException {
        AppActivity activity = launch();

        BridgeNative.ExitGame();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void encodeAndDecodeRoundTripAndMalformedDecodeGivesEmpty() {
        String text = "héllo wörld & more";
        String encoded = BridgeNative.EncodeString(text);

        // Form encoding in UTF-8: é becomes %C3%A9, ö becomes %C3%B6, a space becomes + and &
        // becomes %26.
        assertEquals("h%C3%A9llo+w%C3%B6rld+%26+more", encoded);
        assertEquals(text, BridgeNative.DecodeString(encoded));
        // "%G1" is not a valid hex escape, so decoding fails, and the expected result is an empty
        // string.
        assertEquals("", BridgeNative.DecodeString("%G1"));
    }

    @Test
    public void getUUIDIsFreshOnEachCall() {
        // Two calls in a row are expected to give different ids.
        assertNotEquals(BridgeNative.GetUUID(), BridgeNative.GetUUID());
    }
}
