/* Stand-in for the Millennial ad SDK's set-up; there is no ad server behind it. */
package com.zalvebex.m1.android;

import android.content.Context;
import android.util.Log;

public class MMSDK {
	public static void initialize(Context context) {
		Log.i("MMSDK", "initialize " + context.getPackageName());
	}
}
