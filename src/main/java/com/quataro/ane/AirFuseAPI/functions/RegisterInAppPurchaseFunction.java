/*
 * Reports an in-app purchase to FuseAPI from six ActionScript arguments: product ID, price,
 * currency, transaction ID, receipt and receipt type. Product ID, transaction ID and receipt go
 * into a VerifiedPurchase, while price and currency are passed alongside it with a MessageCallback
 * on the context's activity. Caught FRE and state errors are logged through
 * AirFuseAPIExtension.log, and the function returns null.
 */
package com.quataro.ane.AirFuseAPI.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.quataro.ane.AirFuseAPI.AirFuseAPIExtension;
import com.quataro.ane.callback.MessageCallback;
import com.zalvebex.fuseapi.FuseAPI;
import com.zalvebex.util.VerifiedPurchase;

public class RegisterInAppPurchaseFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// Each field stays null when its argument slot holds null, so a caller may pass null
			// for any of them, but the array itself needs at least six entries.
			String productId = null;
			String price = null;
			String currency = null;
			String transactionId = null;
			String receiptString = null;
			String sourceString = null;
			
			//Get the args
			//productId, price, currency, transactionId, receipt, receipttype
			if(args[0] != null)
				productId = args[0].getAsString();
			if(args[1] != null)
				price = args[1].getAsString();
			if(args[2] != null)
				currency = args[2].getAsString();
			if(args[3] != null)
				transactionId = args[3].getAsString();
			if(args[4] != null)
				receiptString = args[4].getAsString();
			if(args[5] != null)
				sourceString = args[5].getAsString();
			
			// The last argument is read but not passed on
			VerifiedPurchase vp = new VerifiedPurchase(productId,
					                                             null,
					                                             transactionId,
					                                               receiptString,
					                                               0L,
					                                             null);

			// Price must be numeric text: "1.99" parses to 1.99, while a null or non-numeric price
			// makes parseDouble throw.
			FuseAPI.registerInAppPurchase(vp,
					                       Double.parseDouble(price),
					                                             currency,
					                         new MessageCallback(context.getActivity()));

		} catch (IllegalStateException e1) {
			AirFuseAPIExtension.log("ERROR Illegal State");
			e1.printStackTrace();
		} catch (FRETypeMismatchException e) {
			AirFuseAPIExtension.log("ERROR ERROR ERROR Got a type wrong!");
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			AirFuseAPIExtension.log("ERROR Invalid Object");
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			AirFuseAPIExtension.log("ERROR Wrong Thread");
			e.printStackTrace();
		}

		return null;
	}
}
