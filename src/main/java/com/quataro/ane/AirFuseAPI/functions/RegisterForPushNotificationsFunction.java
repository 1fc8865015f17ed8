/*
 * Sets up push notifications through FuseAPI.setupGCM, using the sender ID from the first argument
 * plus the app icon and the launch activity's class read from FuseAPI.mainActivity. Any exception
 * is printed and the function returns null.
 */
package com.quataro.ane.AirFuseAPI.functions;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.zalvebex.fuseapi.FuseAPI;

public class RegisterForPushNotificationsFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			
			// FuseAPI.mainActivity must already be set; otherwise the NullPointerException is
			// caught below and nothing is registered.
			int iconId = FuseAPI.mainActivity.getApplicationInfo().icon;
			Intent launchIntent = FuseAPI.mainActivity.getPackageManager().getLaunchIntentForPackage(FuseAPI.mainActivity.getPackageName());
			String defaultClass = launchIntent.getComponent().getClassName();
			
			String senderID = args[0].getAsString();
			FuseAPI.setupGCM(senderID, defaultClass, FuseAPI.mainActivity, iconId, -1);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
