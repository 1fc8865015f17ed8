/*
 * Each service answer becomes one status event whose level is a short string: the friend count,
 * the mailbox owner's fuse id, or the transaction and product ids. It reads
 * AirFuseAPIExtension.context, so createContext must have run first.
 */
package com.quataro.ane.callback;

import android.app.Activity;

import com.quataro.ane.AirFuseAPI.AirFuseAPIExtension;
import com.zalvebex.fuseapi.FuseCallback;
import com.zalvebex.util.Mail;
import com.zalvebex.util.Player;

import java.util.List;

/**
 * Turns FuseAPI's server answers into status events for ActionScript, dispatched through the
 * extension's context. The lists themselves are read afterwards with getFriendsList and
 * getMailList.
 */
public class MessageCallback extends FuseCallback {

	public MessageCallback(Activity activity) {
	}

	@Override
	public void friendsListUpdated(List<Player> friendsList) {
		AirFuseAPIExtension.context.dispatchStatusEventAsync("friendsListUpdated", String.valueOf(friendsList.size()));
	}

	@Override
	public void mailListReceived(String fuseId, List<Mail> mailList) {
		AirFuseAPIExtension.context.dispatchStatusEventAsync("mailListReceived", fuseId);
	}

	@Override
	public void purchaseVerification(boolean verified, String transactionId, String productId) {
		// Example: transaction tx1 for product gems gives level "tx1#$&gems", joined with the same
		// separator the list getters use between fields.
		AirFuseAPIExtension.context.dispatchStatusEventAsync(verified ? "purchaseVerified" : "purchaseNotVerified", transactionId + "#$&" + productId);
	}
}
