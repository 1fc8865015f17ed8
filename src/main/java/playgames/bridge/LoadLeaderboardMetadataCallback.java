/*
 * Sends the bridge a JSON event built from a Play Games leaderboard metadata result that has no
 * single id attached. The payload starts with the requestId given at construction. On STATUS_OK it
 * gains a leaderboards array of GamesJsonHelper.toJson objects; otherwise the failure helper gets
 * the status code. Unlike LoadLeaderboardMetadataByIdCallback, the payload has no leaderboardId
 * key.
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

final class LoadLeaderboardMetadataCallback implements ResultCallback  {

    LoadLeaderboardMetadataCallback(PlayGamesBridge bridge, int requestId) {
        this.bridge = bridge;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(Result result) {
        // The cast throws ClassCastException if the result is not a metadata result, before any
        // event is sent.
        Leaderboards.LeaderboardMetadataResult metadataResult = (Leaderboards.LeaderboardMetadataResult)result;

        JSONObject payload = new JSONObject();
        GamesJsonHelper.put(payload, "requestId", requestId);

        int statusCode = result.getStatus().getStatusCode();
        if (statusCode == GamesStatusCodes.STATUS_OK) {
            JSONArray leaderboards = new JSONArray();
            // If none are returned, the array is empty and success is still sent.
            Iterator<Leaderboard> iterator = metadataResult.getLeaderboards().iterator();
            while (iterator.hasNext()) {
                Leaderboard leaderboard = iterator.next();
                leaderboards.put(GamesJsonHelper.toJson(leaderboard));
            }
            // Release happens after the loop, once every entry has been read.
            metadataResult.release();
            GamesJsonHelper.put(payload, "leaderboards", leaderboards);

            bridge.sendEvent("LOAD_LEADERBOARD_METADATA_SUCCEEDED", payload);
        }
        else {
            PlayGamesBridge.sendFailedEvent(bridge, "LOAD_LEADERBOARD_METADATA_FAILED", statusCode, payload);
        }
    }

    final PlayGamesBridge bridge;
    final int requestId;
}
