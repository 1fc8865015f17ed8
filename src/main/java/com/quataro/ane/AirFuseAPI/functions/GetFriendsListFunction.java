/*
 * Returns FuseAPI's friends list to ActionScript as one string. Each player's fuse ID, alias,
 * type, account ID and pending value are joined by #$&, and each record is followed by ~$&, so the
 * AIR side must split on both markers. Any caught failure is logged and the function returns null
 * instead.
 */
package com.quataro.ane.AirFuseAPI.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.zalvebex.fuseapi.FuseAPI;
import com.zalvebex.log.FuseLog;
import com.zalvebex.util.Player;

import java.util.List;

public class GetFriendsListFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			StringBuilder sb = new StringBuilder();
			// An empty list yields an empty string, not null.
			List<Player> friendsList = FuseAPI.getFriendsList();
			for(int i = 0; i < friendsList.size(); ++i){
				Player p = friendsList.get(i);
				
				sb.append(p.getFuseId());
				sb.append("#$&");
				sb.append(p.getAlias());
				sb.append("#$&");
				sb.append(p.getType());
				sb.append("#$&");
				sb.append(p.getAccountId());
				sb.append("#$&");
				sb.append(p.getPending());
				
				if(i < friendsList.size())
					sb.append("~$&");
			}
			String ret = sb.toString();
			FuseLog.i("AIR", ret);

			// Wrapping the string needs the AIR runtime thread; off it, FREWrongThreadException
			// sends control to the null return below.
			return FREObject.newObject(ret);
			

		} catch (IllegalStateException e1) {
			FuseLog.e("AIR", "IllegalStateException");
			e1.printStackTrace();
		}catch (FREWrongThreadException ex) {
			FuseLog.e("AIR", "FREWrongThreadException");
			ex.printStackTrace();
		}
		
		FuseLog.e("AIR", "Java: GetFriendsList returning null");
		
		return null;
	}

}
