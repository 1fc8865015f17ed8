/*
 * Creates this extension's contexts, keeping only the newest in a process-wide static field.
 */
package com.quataro.ane.AirFuseAPI;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Extension entry point. It keeps the context it created last, through which MessageCallback
 * reaches ActionScript.
 */
public class AirFuseAPIExtension implements FREExtension {
	private static final String TAG = "AirFuseAPI";

	public static FREContext context;

	public static void log(String message) {
		Log.d(TAG, message);
	}

	@Override
	public FREContext createContext(String arg0) {
		// Replaces any earlier context, so every later MessageCallback event goes to this one; the
		// field stays null until a context exists.
		context = new AirFuseAPIContext();
		return context;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
