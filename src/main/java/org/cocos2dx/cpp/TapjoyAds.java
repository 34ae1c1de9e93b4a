/*
 * Connects to an offer wall SDK and shows its wall on demand. setActivity must run first. InitAds
 * then, on the UI thread, connects with logging enabled and creates the "offer_wall" placement,
 * whose listener displays content. ShowOfferWall only requests content, which appears later when
 * onContentReady fires. onStart and onStop pass activity lifecycle events on to the SDK.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.widget.Toast;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

class TapjoyAds {
	private static Activity myActivity;
	private static TJPlacement myPlacement;

	public static void setActivity(Activity game_activity) {
		myActivity = game_activity;
	}

	/**
	 * myPlacement is assigned only inside this posted task, so ShowOfferWall must not run before
	 * it. appKey is captured by the Runnable and must stay effectively final.
	 */
	public static void InitAds(String appKey) {
		myActivity.runOnUiThread(new Runnable(){
            public void run() {
            	Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
				connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
				
				Tapjoy.connect(myActivity, appKey, connectFlags, myConnectListener);
				
				// Create a Tapjoy placement that will be used to request content related to the offer wall
				myPlacement = new TJPlacement(myActivity, "offer_wall", myPlacementListener);
            }
        });
	}

	public static void ShowOfferWall() {
		// Nothing is requested until the connection has succeeded.
		if (Tapjoy.isConnected()) {
			myPlacement.requestContent();
		}
	}

	public static void onStart() {
		Tapjoy.onActivityStart(myActivity);
	}

	public static void onStop() {
		Tapjoy.onActivityStop(myActivity);
	}

	/**
	 * Reports only the connection state, not whether wall content has loaded.
	 */
	public static boolean IsReadyWall() {
		return Tapjoy.isConnected();
	}

	/**
	 * Success only shows a toast and failure is ignored, so Tapjoy.isConnected is the state the
	 * rest of the class relies on.
	 */
	private static TJConnectListener myConnectListener = new TJConnectListener() {
		@Override
		public void onConnectSuccess() {
			Toast toast = Toast.makeText(myActivity, "Tapjoy is ready", Toast.LENGTH_SHORT);
            toast.show();
		}

		@Override
		public void onConnectFailure() {

		}

	};

	/**
	 * Only onContentReady acts; request failures, rewards and purchase requests are left empty.
	 */
	private static TJPlacementListener myPlacementListener = new TJPlacementListener() {
		@Override
		public void onContentDismiss(TJPlacement placement) {

		}

		@Override
		public void onContentShow(TJPlacement placement) {

		}

		@Override
		public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

		}

		@Override
		public void onRequestFailure(TJPlacement placement, TJError error) {

		}

		@Override
		public void onRequestSuccess(TJPlacement placement) {

		}

		@Override
		public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {

		}

		@Override
		public void onContentReady(TJPlacement placement) {
			// The content has been fetched; show it as soon as it is ready.
			if (placement.isContentReady()) {
                placement.showContent();
			}
		}

	}; // end declaringTJPlacementListener
}
