/*
 * Stand-in for the Elleno tracking SDK and its server: each upload is written to the Android log
 * instead of being sent; the client id and the tracking flag keep the value set.
 */
package com.elleno.asotracking;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class EllenoTrackingManager {
	private static final String TAG = "EllenoTracking";
	private static String clientId;
	private static boolean appTrackingEnabled = true;

	public enum PurchaseEvent { EVENT1, EVENT2, EVENT3, EVENT4, EVENT5 }

	public enum RegistrationEvent { EVENT1, EVENT2, EVENT3 }

	public static void initialize(Application application) {
		Log.i(TAG, "initialize " + application.getPackageName());
	}

	public static void uploadRegistration(Context context, RegistrationEvent event) {
		Log.i(TAG, "uploadRegistration " + event);
	}

	public static void uploadRegistrationEvent(Context context, String extra) {
		Log.i(TAG, "uploadRegistrationEvent " + extra);
	}

	public static void uploadPurchase(Context context, PurchaseEvent event, Double usdAmount, String extra) {
		Log.i(TAG, "uploadPurchase " + event + " " + usdAmount + " " + extra);
	}

	public static void uploadPurchaseEvent(Context context, String item, Double usdAmount, String extra) {
		Log.i(TAG, "uploadPurchaseEvent " + item + " " + usdAmount + " " + extra);
	}

	public static void uploadCustomEvent(Context context) {
		Log.i(TAG, "uploadCustomEvent");
	}

	public static void setClientId(Context context, String id) {
		clientId = id;
	}

	public static String getClientId() {
		return clientId;
	}

	public static void setAppTrackingEnabled(Context context, boolean enabled) {
		appTrackingEnabled = enabled;
	}

	public static boolean isAppTrackingEnabled() {
		return appTrackingEnabled;
	}
}
