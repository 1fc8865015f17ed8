/* Stand-in for Google Play Games services: the status codes that its stand-in answers. */
package com.google.android.gms.games;

public class GamesStatusCodes {
	public static final int STATUS_OK = 0;
	public static final int STATUS_UNKNOWN_ID = 1;
}
