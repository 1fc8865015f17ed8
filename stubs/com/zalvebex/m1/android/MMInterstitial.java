/*
 * Stand-in for the Millennial ad SDK's interstitial, with no ad server behind it: fetch answers
 * requestCompleted when an apid is set and requestFailed otherwise; display launches the overlay,
 * which the viewer then closes.
 */
package com.zalvebex.m1.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MMInterstitial implements MMAd {
	private String apid;
	private RequestListener listener;
	private boolean available = false;

	public MMInterstitial(Context context) {
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void fetch() {
		available = apid != null && !apid.isEmpty();
		if (available) {
			listener.requestCompleted(this);
		} else {
			listener.requestFailed(this, new MMException("No apid set"));
		}
	}

	public boolean isAdAvailable() {
		return available;
	}

	/**
	 * The overlay closes on the next main-loop turn in this stub with no viewer action, while in
	 * the ad SDK it closes when the viewer dismisses it.
	 */
	public boolean display() {
		available = false;
		listener.MMAdOverlayLaunched(this);
		new Handler(Looper.getMainLooper()).post(() -> listener.MMAdOverlayClosed(this));
		return true;
	}
}
