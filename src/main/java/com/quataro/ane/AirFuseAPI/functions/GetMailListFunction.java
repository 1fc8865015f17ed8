/*
 * Reads a fuse ID from the first ActionScript argument, fetches that player's mail from FuseAPI
 * and flattens it into one string in the layout shown below, logging it before returning it as an
 * FREObject. Each caught failure is logged by exception name, and the function then returns null,
 * so the AIR side gets null rather than an exception.
 */
package com.quataro.ane.AirFuseAPI.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.zalvebex.fuseapi.FuseAPI;
import com.zalvebex.log.FuseLog;
import com.zalvebex.util.Mail;

import java.util.List;

public class GetMailListFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			StringBuilder sb = new StringBuilder();
			
			// The first argument must be present and a String; a non-String raises
			// FRETypeMismatchException.
			String fuseId = args[0].getAsString();
			List<Mail> mailList = FuseAPI.getMailList(fuseId);

			//Format the return string
			//
			//fuseId#$&alias#$&message#$&time#$&id
			//~$&
			//fuseId#$&alias#$&message#$&time#$&id
			//~$&
			//fuseId#$&alias#$&message#$&time#$&id
			//~$&

			for(int i = 0; i < mailList.size(); ++i){
				Mail m = mailList.get(i);
				
				sb.append(m.getFuseId());
				sb.append("#$&");
				sb.append(m.getAlias());
				sb.append("#$&");
				sb.append(m.getMessage());
				sb.append("#$&");
				sb.append(m.getDate());
				sb.append("#$&");
				sb.append(m.getId());
				
				if(i < mailList.size())
					sb.append("~$&");
			}
			
			// Two mails yield five fields, ~$&, five fields, ~$&; no mail yields an empty string.
			String ret = sb.toString();
			FuseLog.i("AIR", ret);

			return FREObject.newObject(ret);

		} catch (IllegalStateException e1) {
			FuseLog.e("AIR", "IllegalStateException");
			e1.printStackTrace();
		} catch (FRETypeMismatchException e) {
			FuseLog.e("AIR", "FRETypeMismatchException");
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			FuseLog.e("AIR", "FREInvalidObjectException");
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			FuseLog.e("AIR", "FREWrongThreadException");
			e.printStackTrace();
		}
		
		FuseLog.e("AIR", "Java: GetMailList returning null");
		return null;
	}

}
