/* Stand-in for the Fuse SDK: the callback that FuseAPI's server calls answer through. */
package com.zalvebex.fuseapi;

import com.zalvebex.util.Mail;
import com.zalvebex.util.Player;

import java.util.List;

public abstract class FuseCallback {
	public abstract void friendsListUpdated(List<Player> friendsList);

	public abstract void mailListReceived(String fuseId, List<Mail> mailList);

	public abstract void purchaseVerification(boolean verified, String transactionId, String productId);
}
