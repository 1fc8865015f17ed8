/*
 * Reports the outcome of a Play Games achievement update as a bridge event carrying the
 * achievementId and requestId. It sends REVEAL_ACHIEVEMENT_SUCCEEDED on STATUS_OK and otherwise
 * passes the status code to the failure helper.
 */
package playgames.bridge;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

final class RevealAchievementCallback implements ResultCallback {

    RevealAchievementCallback(PlayGamesBridge bridge, int requestId) {
        this.bridge = bridge;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(Result result) {
        Achievements.UpdateAchievementResult updateAchievementResult = (Achievements.UpdateAchievementResult) result;

        JSONObject payload = new JSONObject();
        // The id comes from the result, not the constructor. It is added before the status check,
        // so failure events carry it too.
        GamesJsonHelper.put(payload, "achievementId", updateAchievementResult.getAchievementId());
        GamesJsonHelper.put(payload, "requestId", requestId);

        int statusCode = result.getStatus().getStatusCode();
        if (statusCode == GamesStatusCodes.STATUS_OK) {
            bridge.sendEvent("REVEAL_ACHIEVEMENT_SUCCEEDED", payload);
        }
        else {
            PlayGamesBridge.sendFailedEvent(bridge, "REVEAL_ACHIEVEMENT_FAILED", statusCode, payload);
        }
    }

    final PlayGamesBridge bridge;
    final int requestId;
}
