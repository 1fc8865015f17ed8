/*
 * Stand-in for Google Play Games services' achievements: the player's achievements are held in
 * memory (all), filled by a run. Revealing an unknown achievement answers STATUS_UNKNOWN_ID.
 */
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.List;

public class Achievements {
	public static final List<Achievement> all = new ArrayList<Achievement>();

	public static class LoadAchievementsResult extends Status {
		private final AchievementBuffer achievements;

		LoadAchievementsResult(AchievementBuffer achievements) {
			super(GamesStatusCodes.STATUS_OK);
			this.achievements = achievements;
		}

		public AchievementBuffer getAchievements() {
			return achievements;
		}
	}

	public static class UpdateAchievementResult extends Status {
		private final String achievementId;

		UpdateAchievementResult(int statusCode, String achievementId) {
			super(statusCode);
			this.achievementId = achievementId;
		}

		public String getAchievementId() {
			return achievementId;
		}
	}

	/**
	 * Always answers STATUS_OK in this stub, while Play services can answer a failure status, such
	 * as on a network error.
	 */
	public static PendingResult load() {
		return new PendingResult(new LoadAchievementsResult(new AchievementBuffer(all)));
	}

	public static PendingResult reveal(String achievementId) {
		for (Achievement achievement : all) {
			if (achievement.getAchievementId().equals(achievementId)) {
				achievement.state = Achievement.STATE_REVEALED;
				achievement.lastUpdatedTimestamp = System.currentTimeMillis();
				return new PendingResult(new UpdateAchievementResult(GamesStatusCodes.STATUS_OK, achievementId));
			}
		}
		return new PendingResult(new UpdateAchievementResult(GamesStatusCodes.STATUS_UNKNOWN_ID, achievementId));
	}
}
