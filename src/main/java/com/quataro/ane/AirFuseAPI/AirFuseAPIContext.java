/*
 * Builds the social-service function table; each key is the name ActionScript passes when calling,
 * so renaming a key breaks that caller. Server fetches answer later by status event, while the
 * plain getters return stored lists at once.
 */
package com.quataro.ane.AirFuseAPI;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.quataro.ane.AirFuseAPI.functions.GetFriendsListFunction;
import com.quataro.ane.AirFuseAPI.functions.GetMailListFromServerFunction;
import com.quataro.ane.AirFuseAPI.functions.GetMailListFunction;
import com.quataro.ane.AirFuseAPI.functions.RegisterForPushNotificationsFunction;
import com.quataro.ane.AirFuseAPI.functions.RegisterInAppPurchaseFunction;
import com.quataro.ane.AirFuseAPI.functions.RegisterPushNotificationTokenFunction;
import com.quataro.ane.AirFuseAPI.functions.UpdateFriendsListFromServerFunction;
import com.zalvebex.fuseapi.FuseAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the ActionScript function names to the seven functions. FuseAPI gets the runtime's activity
 * before any of them runs.
 */
public class AirFuseAPIContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Done here, not in the constructor, because the activity is attached after the context is
		// created; AirHostExample.load likewise calls setActivity before any function is looked
		// up.
		FuseAPI.mainActivity = getActivity();
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		// Each function object is new per call of getFunctions and holds no state here.
		functionMap.put("getFriendsList", new GetFriendsListFunction());
		functionMap.put("updateFriendsListFromServer", new UpdateFriendsListFromServerFunction());
		functionMap.put("getMailList", new GetMailListFunction());
		functionMap.put("getMailListFromServer", new GetMailListFromServerFunction());
		functionMap.put("registerInAppPurchase", new RegisterInAppPurchaseFunction());
		functionMap.put("registerForPushNotifications", new RegisterForPushNotificationsFunction());
		functionMap.put("registerPushNotificationToken", new RegisterPushNotificationTokenFunction());
		return functionMap;
	}
}
