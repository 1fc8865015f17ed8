/* Stand-in for the Fuse SDK: a friend in the friends list. */
package com.zalvebex.util;

public class Player {
	private final String fuseId;
	private final String alias;
	private final int type;
	private final String accountId;
	private final boolean pending;

	public Player(String fuseId, String alias, int type, String accountId, boolean pending) {
		this.fuseId = fuseId;
		this.alias = alias;
		this.type = type;
		this.accountId = accountId;
		this.pending = pending;
	}

	public String getFuseId() {
		return fuseId;
	}

	public String getAlias() {
		return alias;
	}

	public int getType() {
		return type;
	}

	public String getAccountId() {
		return accountId;
	}

	public boolean getPending() {
		return pending;
	}
}
