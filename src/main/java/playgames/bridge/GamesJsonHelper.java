/*
 * put keeps one bad value from aborting a payload; toJson copies a leaderboard's id, display name
 * and score order.
 */
package playgames.bridge;

import com.google.android.gms.games.leaderboard.Leaderboard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON payloads of the bridge's events.
 */
final class GamesJsonHelper {

    /**
     * Puts the value under the key; a value JSON can't hold is left out.
     */
    static void put(JSONObject json, String key, Object value) {
        try {
            // org.json throws here only for a null key or a non-finite number, so such a value is
            // printed and skipped.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static JSONObject toJson(Leaderboard leaderboard) {
        JSONObject json = new JSONObject();
        put(json, "leaderboardId", leaderboard.getLeaderboardId());
        put(json, "displayName", leaderboard.getDisplayName());
        put(json, "scoreOrder", leaderboard.getScoreOrder());
        return json;
    }
}
