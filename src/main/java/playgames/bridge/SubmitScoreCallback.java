/*
 * Sends a bridge event after a Play Games score submission: SUBMIT_SCORE_SUCCEEDED on STATUS_OK,
 * or a failure event with the status code otherwise.
 */
package playgames.bridge;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONObject;

final class SubmitScoreCallback implements ResultCallback {

    SubmitScoreCallback(PlayGamesBridge bridge, String leaderboardId, int score, int requestId) {
        this.bridge = bridge;
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(Result result) {
        Leaderboards.SubmitScoreResult submitScoreResult = (Leaderboards.SubmitScoreResult) result;

        // The leaderboardId and score echoed back are the values given at construction, not read
        // from the result, so both outcomes carry the same fields.
        JSONObject data = new JSONObject();
        GamesJsonHelper.put(data, "leaderboardId", leaderboardId);
        GamesJsonHelper.put(data, "score", score);
        GamesJsonHelper.put(data, "requestId", requestId);

        int statusCode = result.getStatus().getStatusCode();
        if (statusCode == GamesStatusCodes.STATUS_OK) {
            bridge.sendEvent("SUBMIT_SCORE_SUCCEEDED", data);
        }
        else {
            PlayGamesBridge.sendFailedEvent(bridge, "SUBMIT_SCORE_FAILED", statusCode, data);
        }
    }

    final PlayGamesBridge bridge;
    final String leaderboardId;
    /**
     * Held as an int, so the score in the payload is always within int range.
     */
    final int score;
    final int requestId;
}
