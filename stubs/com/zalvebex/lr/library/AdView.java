/*
 * Stand-in for the LiveRail ad SDK's player view, with no ad server behind it: initAd dispatches
 * AdLoaded when a publisher id is given and AdError otherwise; startAd plays the ad through
 * AdStarted, AdVideoComplete and AdStopped. dispatchEvent stands for the player's other events.
 */
package com.zalvebex.lr.library;

import android.content.Context;
import android.view.View;

import com.zalvebex.lr.library.events.VPAIDEvent;
import com.zalvebex.lr.library.events.VPAIDEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdView extends View {
	private final Map<String, List<VPAIDEventListener>> listeners = new HashMap<String, List<VPAIDEventListener>>();

	public AdView(Context context) {
		super(context);
	}

	public void addEventListener(String type, VPAIDEventListener listener) {
		if (!listeners.containsKey(type)) {
			listeners.put(type, new ArrayList<VPAIDEventListener>());
		}
		listeners.get(type).add(listener);
	}

	public void removeEventListener(String type, VPAIDEventListener listener) {
		if (listeners.containsKey(type)) {
			listeners.get(type).remove(listener);
		}
	}

	public void initAd(Map<String, Object> params) {
		Object publisherId = params.get("LR_PUBLISHER_ID");
		dispatchEvent(publisherId != null && !publisherId.toString().isEmpty() ? "AdLoaded" : "AdError");
	}

	/**
	 * Sends all three events at once in this stub, while under VPAID, AdVideoComplete comes only
	 * after the video has played to its end.
	 */
	public void startAd() {
		dispatchEvent("AdStarted");
		dispatchEvent("AdVideoComplete");
		dispatchEvent("AdStopped");
	}

	public void dispatchEvent(String type) {
		if (listeners.containsKey(type)) {
			for (VPAIDEventListener listener : new ArrayList<VPAIDEventListener>(listeners.get(type))) {
				listener.onEvent(new VPAIDEvent(type));
			}
		}
	}
}
