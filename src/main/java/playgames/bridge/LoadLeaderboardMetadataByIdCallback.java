/*
 * Converts a Play Games leaderboard metadata result into a JSON event for the bridge. The payload
 * holds the leaderboardId and requestId given at construction. On STATUS_OK it adds a leaderboards
 * array built with GamesJsonHelper.toJson; otherwise the failure helper gets the status code. The
 * event names match those in LoadLeaderboardMetadataCallback, so only the leaderboardId key tells
 * the two payloads apart.
 */
package playgames.bridge;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadLeaderboardMetadataByIdCallback implements ResultCallback {

    LoadLeaderboardMetadataByIdCallback(PlayGamesBridge bridge, String leaderboardId, int requestId) {
        this.bridge = bridge;
        this.leaderboardId = leaderboardId;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(Result result) {
        // The cast assumes a metadata result, and any other type throws ClassCastException.
        Leaderboards.LeaderboardMetadataResult metadataResult = (Leaderboards.LeaderboardMetadataResult)result;

        JSONObject payload = new JSONObject();
        GamesJsonHelper.put(payload, "leaderboardId", leaderboardId);
        GamesJsonHelper.put(payload, "requestId", requestId);

        int statusCode = result.getStatus().getStatusCode();
        if (statusCode == GamesStatusCodes.STATUS_OK) {
            JSONArray leaderboards = new JSONArray();
            // An empty result gives an empty array yet still reports success.
            Iterator<Leaderboard> iterator = metadataResult.getLeaderboards().iterator();
            while (iterator.hasNext()) {
                Leaderboard leaderboard = iterator.next();
                leaderboards.put(GamesJsonHelper.toJson(leaderboard));
            }
            // Released only after the loop has finished reading every leaderboard from it.
            metadataResult.release();
            GamesJsonHelper.put(payload, "leaderboards", leaderboards);

            bridge.sendEvent("LOAD_LEADERBOARD_METADATA_SUCCEEDED", payload);
        }
        else {
            PlayGamesBridge.sendFailedEvent(bridge, "LOAD_LEADERBOARD_METADATA_FAILED", statusCode, payload);
        }
    }

    final PlayGamesBridge bridge;
    final String leaderboardId;
    final int requestId;
}
