/*
 * Stand-in for the StartApp ad SDK's ad, with no ad server behind it: loadAd answers onReceiveAd
 * once the SDK was initialised with ids and onFailedToReceiveAd otherwise; showAd displays the ad,
 * which the viewer then hides.
 */
package com.zalvebex.sa.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd implements Ad {
	private boolean ready = false;

	public StartAppAd(Context context) {
	}

	public void loadAd(AdEventListener listener) {
		ready = StartAppSDK.devId != null && !StartAppSDK.devId.isEmpty() && StartAppSDK.appId != null && !StartAppSDK.appId.isEmpty();
		if (ready) {
			listener.onReceiveAd(this);
		} else {
			listener.onFailedToReceiveAd(this);
		}
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Hides the ad on the next main-loop turn in this stub, while in the ad SDK it stays shown
	 * until the viewer closes it.
	 */
	public boolean showAd(AdDisplayListener listener) {
		ready = false;
		listener.adDisplayed(this);
		new Handler(Looper.getMainLooper()).post(() -> listener.adHidden(this));
		return true;
	}
}
