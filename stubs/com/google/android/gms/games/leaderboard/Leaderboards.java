/*
 * Stand-in for Google Play Games services' leaderboards: the game's leaderboards are held in
 * memory (all), filled by a run. Loading or submitting to an unknown leaderboard answers
 * STATUS_UNKNOWN_ID.
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.List;

public class Leaderboards {
	public static final List<Leaderboard> all = new ArrayList<Leaderboard>();

	public static class LeaderboardMetadataResult extends Status {
		private final List<Leaderboard> leaderboards;

		LeaderboardMetadataResult(int statusCode, List<Leaderboard> leaderboards) {
			super(statusCode);
			this.leaderboards = leaderboards;
		}

		public List<Leaderboard> getLeaderboards() {
			return leaderboards;
		}

		public void release() {
			leaderboards.clear();
		}
	}

	public static class SubmitScoreResult extends Status {
		SubmitScoreResult(int statusCode) {
			super(statusCode);
		}
	}

	private static Leaderboard find(String leaderboardId) {
		for (Leaderboard leaderboard : all) {
			if (leaderboard.getLeaderboardId().equals(leaderboardId)) {
				return leaderboard;
			}
		}
		return null;
	}

	public static PendingResult loadLeaderboardMetadata() {
		return new PendingResult(new LeaderboardMetadataResult(GamesStatusCodes.STATUS_OK, new ArrayList<Leaderboard>(all)));
	}

	public static PendingResult loadLeaderboardMetadata(String leaderboardId) {
		Leaderboard leaderboard = find(leaderboardId);
		List<Leaderboard> found = new ArrayList<Leaderboard>();
		if (leaderboard != null) {
			found.add(leaderboard);
		}
		return new PendingResult(new LeaderboardMetadataResult(leaderboard != null ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_UNKNOWN_ID, found));
	}

	/**
	 * The score is ignored in this stub and only the id is looked up, while Play services records
	 * the submitted score on the leaderboard.
	 */
	public static PendingResult submitScore(String leaderboardId, long score) {
		return new PendingResult(new SubmitScoreResult(find(leaderboardId) != null ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_UNKNOWN_ID));
	}
}
