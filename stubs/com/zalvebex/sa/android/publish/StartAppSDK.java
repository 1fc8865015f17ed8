/* Stand-in for the StartApp ad SDK's set-up: keeps the ids that it was initialised with. */
package com.zalvebex.sa.android.publish;

import android.content.Context;

public class StartAppSDK {
	static String devId;
	static String appId;

	public static void init(Context context, String devId, String appId, boolean returnAds) {
		StartAppSDK.devId = devId;
		StartAppSDK.appId = appId;
	}
}
