/*
 * Stand-in for the Fuse SDK core and its server. The server's friends and mail are held in memory
 * (serverFriends, serverMail) and filled by a run; the update calls copy them into what
 * getFriendsList and getMailList return, then answer through the callback. A purchase is never
 * verified here.
 */
package com.zalvebex.fuseapi;

import android.app.Activity;
import android.content.Context;

import com.zalvebex.log.FuseLog;
import com.zalvebex.util.Mail;
import com.zalvebex.util.Player;
import com.zalvebex.util.VerifiedPurchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuseAPI {
	private static final String TAG = "FuseAPI";

	public static Activity mainActivity;
	public static String packageName;
	public static String appName;

	public static final List<Player> serverFriends = new ArrayList<Player>();
	public static final Map<String, List<Mail>> serverMail = new HashMap<String, List<Mail>>();

	public static String gcmSenderId;
	public static String gcmDefaultClass;
	public static int gcmIconId;

	private static List<Player> friendsList = new ArrayList<Player>();
	private static final Map<String, List<Mail>> mailLists = new HashMap<String, List<Mail>>();

	public static List<Player> getFriendsList() {
		return friendsList;
	}

	public static void updateFriendsListFromServer(FuseCallback callback) {
		friendsList = new ArrayList<Player>(serverFriends);
		callback.friendsListUpdated(friendsList);
	}

	public static List<Mail> getMailList(String fuseId) {
		List<Mail> mailList = mailLists.get(fuseId);
		return mailList == null ? new ArrayList<Mail>() : mailList;
	}

	public static void getMailListFromServer(FuseCallback callback) {
		for (Map.Entry<String, List<Mail>> entry : serverMail.entrySet()) {
			mailLists.put(entry.getKey(), new ArrayList<Mail>(entry.getValue()));
			callback.mailListReceived(entry.getKey(), mailLists.get(entry.getKey()));
		}
	}

	public static void registerInAppPurchase(VerifiedPurchase purchase, double price, String currency, FuseCallback callback) {
		FuseLog.i(TAG, "registerInAppPurchase " + purchase.getProductId() + " " + price + " " + currency);
		callback.purchaseVerification(false, purchase.getTransactionId(), purchase.getProductId());
	}

	public static void setupGCM(String senderId, String defaultClass, Context context, int iconId, int largeIconId) {
		gcmSenderId = senderId;
		gcmDefaultClass = defaultClass;
		gcmIconId = iconId;
		FuseLog.i(TAG, "setupGCM " + senderId + " " + defaultClass + " " + iconId);
	}
}
