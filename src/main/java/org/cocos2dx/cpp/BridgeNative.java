/*
 * Static entry points that pass each ad or app call straight through to SuperSonicAds, NativeXAds,
 * TapjoyAds or AppActivity. They add no state or checks of their own. Three helpers stand alone:
 * one makes a random UUID, and two do UTF-8 URL encoding and decoding. Rewards are polled and then
 * cleared: IsReadyRewards reports a pending credit, GetCoinReward reads its amount, and
 * SetReadyRewards(false) clears the flag so the same credit is not paid twice.
 */
package org.cocos2dx.cpp;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.UUID;

public class BridgeNative {
	public static boolean SuperSonic_IsReadyWall(){
		return SuperSonicAds.IsReadyWall();
	}

	public static boolean SuperSonic_IsReadyVideo(){
		return SuperSonicAds.IsReadyVideo();
	}

    public static boolean SuperSonic_IsShowVideo(){
        return SuperSonicAds.IsShowVideo();
    }

	public static void SuperSonic_ShowOfferWall(){
		SuperSonicAds.ShowOfferWall();
	}

	public static void SuperSonic_SetReadyRewards(boolean value){
		SuperSonicAds.SetReadyRewards(value);
	}

	public static boolean SuperSonic_IsReadyRewards(){
		return SuperSonicAds.IsReadyRewards();
	}

	public static int SuperSonic_GetCoinReward(){
		return SuperSonicAds.GetCoinReward();
	}

	public static boolean SuperSonicAds_IsReadyInterstitial(){
		return SuperSonicAds.IsReadyInterstitial();
	}

	public static void SuperSonic_ShowInterstitial(){
		SuperSonicAds.ShowInterstitial();
	}

	public static void SuperSonic_LoadInterstitial(){
		SuperSonicAds.LoadInterstitial();
	}

    public static void SuperSonic_ShowRewardVideo(){
        SuperSonicAds.ShowRewardVideo();
    }


	// Native X
    public static boolean NativeX_IsReadyWall(){
        return NativeXAds.IsReadyWall();
    }

    public static boolean NativeX_IsReadyVideo(){
        return NativeXAds.IsReadyVideo();
    }

    public static boolean NativeX_IsShowVideo(){
        return NativeXAds.IsShowVideo();
    }

    public static void NativeX_ShowOfferWall(){
        NativeXAds.ShowOfferWall();
    }

    public static void NativeX_ShowRewardVideo(){
        NativeXAds.ShowRewardVideo();
    }

    public static void NativeX_SetReadyRewards(boolean value){
        NativeXAds.SetReadyRewards(value);
    }

    public static boolean NativeX_IsReadyRewards(){
        return NativeXAds.IsReadyRewards();
    }

    public static int NativeX_GetCoinReward(){
        return NativeXAds.GetCoinReward();
    }


	// Tapjoy
    public static boolean Tapjoy_IsReadyWall(){
        return TapjoyAds.IsReadyWall();
    }

    public static void Tapjoy_ShowOfferWall(){
        TapjoyAds.ShowOfferWall();
    }

  
    public static void OpenURL(String url){
    	AppActivity.OpenURL(url);
	}

    /**
     * Builds a new random version 4 UUID of 36 characters on every call and stores nothing, so
     * repeated calls give different values rather than a stable id.
     */
    public static String GetUUID() {
        return UUID.randomUUID().toString();
    }

  	public static void ExitGame(){
  		AppActivity.ExitGame();
  	}

    /**
     * Percent-encodes s as UTF-8 in form style, so "a b&c" becomes "a+b%26c". Any exception, such
     * as one from a null s, is swallowed and the empty string is returned instead.
     */
    public static String EncodeString(String s) {
        String encodeStr = "";
        try {
            encodeStr = URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) { }

        return encodeStr;
    }

    /**
     * Reverses EncodeString, so "a+b%26c" gives "a b&c". A malformed escape such as a lone "%", or
     * a null s, makes URLDecoder throw, and the result is then the empty string.
     */
    public static String DecodeString(String s) {
        String decodeStr = "";
          try {
              decodeStr = URLDecoder.decode(s, "UTF-8");
          } catch (Exception e) {
          }

          return decodeStr;
    }
}
