/*
 * Answers the ActionScript call with null without reading its arguments or touching FuseAPI.
 */
package com.quataro.ane.AirFuseAPI.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RegisterPushNotificationTokenFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return null;
	}

}
