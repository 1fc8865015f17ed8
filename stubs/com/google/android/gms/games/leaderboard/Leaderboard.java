/* Stand-in for Google Play Games services: a leaderboard's metadata. */
package com.google.android.gms.games.leaderboard;

public class Leaderboard {
	private final String leaderboardId;
	private final String displayName;
	/**
	 * Play Games names the two orders with SCORE_ORDER_ constants, which this stub omits.
	 */
	private final int scoreOrder;

	public Leaderboard(String leaderboardId, String displayName, int scoreOrder) {
		this.leaderboardId = leaderboardId;
		this.displayName = displayName;
		this.scoreOrder = scoreOrder;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getScoreOrder() {
		return scoreOrder;
	}
}
