/*
 * Asks FuseAPI to refresh the friends list from the server with a MessageCallback built on the
 * context's activity; the call returns null, and an IllegalStateException is printed and
 * swallowed.
 */
package com.quataro.ane.AirFuseAPI.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quataro.ane.callback.MessageCallback;
import com.zalvebex.fuseapi.FuseAPI;

public class UpdateFriendsListFromServerFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			
			FuseAPI.updateFriendsListFromServer(new MessageCallback(context.getActivity()));

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
