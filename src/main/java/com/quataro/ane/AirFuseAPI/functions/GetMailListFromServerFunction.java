/*
 * Asks FuseAPI to fetch the mail list from the server, passing a MessageCallback built on the
 * extension context's activity; this call itself returns null to ActionScript, and an
 * IllegalStateException is printed and swallowed.
 */
package com.quataro.ane.AirFuseAPI.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quataro.ane.callback.MessageCallback;
import com.zalvebex.fuseapi.FuseAPI;

public class GetMailListFromServerFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			
			FuseAPI.getMailListFromServer(new MessageCallback(context.getActivity()));

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
