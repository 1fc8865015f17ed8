/* Stand-in for the Fuse SDK: one message in a fuse id's mail list. */
package com.zalvebex.util;

public class Mail {
	private final int id;
	private final String fuseId;
	private final String alias;
	private final String message;
	private final long date;

	public Mail(int id, String fuseId, String alias, String message, long date) {
		this.id = id;
		this.fuseId = fuseId;
		this.alias = alias;
		this.message = message;
		this.date = date;
	}

	public int getId() {
		return id;
	}

	public String getFuseId() {
		return fuseId;
	}

	public String getAlias() {
		return alias;
	}

	public String getMessage() {
		return message;
	}

	public long getDate() {
		return date;
	}
}
