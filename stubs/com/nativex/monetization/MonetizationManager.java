// Stand-in for the NativeX SDK (not served by any registry here): every session and every fetch
// succeeds, a shown ad is recorded in lastShown and dismissed at once, and rewards are delivered
// by calling the kept rewardListener.
package com.nativex.monetization;

import android.app.Activity;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class MonetizationManager {
    public static RewardListener rewardListener;
    public static final Map<NativeXAdPlacement, OnAdEventV2> fetchListeners = new EnumMap<>(NativeXAdPlacement.class);
    public static NativeXAdPlacement lastShown;

    private static final Set<NativeXAdPlacement> ready = EnumSet.noneOf(NativeXAdPlacement.class);

    public static void createSession(Activity activity, String appId, SessionListener listener) {
        listener.createSessionCompleted(true, true, null);
    }

    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public static void fetchAd(Activity activity, NativeXAdPlacement placement, OnAdEventV2 listener) {
        fetchListeners.put(placement, listener);
        ready.add(placement);
        listener.onEvent(AdEvent.FETCHED, new AdInfo(placement), "");
    }

    public static boolean isAdReady(NativeXAdPlacement placement) {
        return ready.contains(placement);
    }

    public static void showReadyAd(Activity activity, NativeXAdPlacement placement, OnAdEventV2 listener) {
        ready.remove(placement);
        lastShown = placement;
        fetchListeners.get(placement).onEvent(AdEvent.DISMISSED, new AdInfo(placement), "");
    }
}
