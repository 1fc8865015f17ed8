/*
 * Turns the answer to a Play Games achievement load into a JSON payload and sends it as an event
 * through the bridge. The payload always carries the requestId given at construction, so the
 * receiver can match it to its request. On STATUS_OK it also gets an achievements array with one
 * object per achievement. Otherwise the bridge's failure helper gets the status code.
 */
package playgames.bridge;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadAchievementsCallback implements ResultCallback {

    LoadAchievementsCallback(PlayGamesBridge bridge, int requestId) {
        this.bridge = bridge;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(Result result) {
        // The cast assumes the result comes from an achievement load. Any other result type throws
        // ClassCastException before an event is sent.
        Achievements.LoadAchievementsResult loadAchievementsResult = (Achievements.LoadAchievementsResult)result;

        JSONObject payload = new JSONObject();
        GamesJsonHelper.put(payload, "requestId", requestId);

        int statusCode = result.getStatus().getStatusCode();
        if (statusCode == GamesStatusCodes.STATUS_OK) {

            AchievementBuffer achievementBuffer = loadAchievementsResult.getAchievements();

            JSONArray achievements = new JSONArray();

            for (Achievement achievement : achievementBuffer) {
                JSONObject json = new JSONObject();
                GamesJsonHelper.put(json, "achievementId", achievement.getAchievementId());
                GamesJsonHelper.put(json, "description", achievement.getDescription());
                GamesJsonHelper.put(json, "name", achievement.getName());
                GamesJsonHelper.put(json, "lastUpdated", achievement.getLastUpdatedTimestamp());
                GamesJsonHelper.put(json, "state", achievement.getState());

                // Step counts only apply to incremental achievements
                int currentSteps = 0;
                int totalSteps = 0;
                int type = achievement.getType();
                if (type == Achievement.TYPE_INCREMENTAL) {
                    totalSteps = achievement.getTotalSteps();
                    currentSteps = achievement.getCurrentSteps();
                }
                GamesJsonHelper.put(json, "currentSteps", currentSteps);
                GamesJsonHelper.put(json, "totalSteps", totalSteps);
                GamesJsonHelper.put(json, "type", type);
                achievements.put(json);
            }
            // Released once the loop has copied every field into JSON, and the buffer is not read
            // after this.
            achievementBuffer.release();

            GamesJsonHelper.put(payload, "achievements", achievements);

            bridge.sendEvent("LOAD_ACHIEVEMENTS_SUCCEEDED", payload);
        }
        else {
            // On failure no achievements key is added and the buffer is never read.
            PlayGamesBridge.sendFailedEvent(bridge, "LOAD_ACHIEVEMENTS_FAILED", statusCode, payload);
        }
    }

    final PlayGamesBridge bridge;
    final int requestId;
}
