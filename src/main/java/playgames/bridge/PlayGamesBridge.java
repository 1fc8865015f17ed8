/*
 * Each function reads its arguments, starts one Play Games request, attaches a callback that keeps
 * this bridge and the final integer argument, and returns null at once. Callbacks later answer
 * through sendEvent or sendFailedEvent, so results only ever reach ActionScript as status events.
 */
package playgames.bridge;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The extension's context. Each function makes its Play Games request and hands it a callback,
 * which answers ActionScript with a *_SUCCEEDED or *_FAILED status event whose level is the JSON
 * payload. A function whose arguments can't be read logs the error and makes no request.
 */
public class PlayGamesBridge extends FREContext {

    public static final String TAG = "[PlayGamesBridge]";

    /**
     * Sends a failure event: the payload gets the status code.
     */
    static void sendFailedEvent(PlayGamesBridge bridge, String eventName, int statusCode, JSONObject payload) {
        // Writes into the caller's payload, so the status code lands beside whatever the callback
        // already put there.
        GamesJsonHelper.put(payload, "statusCode", statusCode);
        bridge.sendEvent(eventName, payload);
    }

    void sendEvent(String eventName, JSONObject payload) {
        // The whole payload travels as the event's level string, serialized once here.
        dispatchStatusEventAsync(eventName, payload.toString());
    }

    @Override
    public void dispose() {

    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("submitScore", new RequestFunction() {
            @Override
            void request(FREObject[] args) throws Exception {
                // Order is leaderboard id, score, then the integer the callback keeps; a missing
                // or mistyped argument throws from the getter.
                String leaderboardId = args[0].getAsString();
                int score = args[1].getAsInt();
                // The id and score are also handed to the callback along with the request.
                Leaderboards.submitScore(leaderboardId, score).setResultCallback(new SubmitScoreCallback(PlayGamesBridge.this, leaderboardId, score, args[2].getAsInt()));
            }
        });
        functionMap.put("revealAchievement", new RequestFunction() {
            @Override
            void request(FREObject[] args) throws Exception {
                Achievements.reveal(args[0].getAsString()).setResultCallback(new RevealAchievementCallback(PlayGamesBridge.this, args[1].getAsInt()));
            }
        });
        functionMap.put("loadAchievements", new RequestFunction() {
            @Override
            void request(FREObject[] args) throws Exception {
                // The callback receives only the bridge and the integer argument; the load itself
                // takes no arguments.
                Achievements.load().setResultCallback(new LoadAchievementsCallback(PlayGamesBridge.this, args[0].getAsInt()));
            }
        });
        functionMap.put("loadLeaderboardMetadata", new RequestFunction() {
            @Override
            void request(FREObject[] args) throws Exception {
                Leaderboards.loadLeaderboardMetadata().setResultCallback(new LoadLeaderboardMetadataCallback(PlayGamesBridge.this, args[0].getAsInt()));
            }
        });
        functionMap.put("loadLeaderboardMetadataById", new RequestFunction() {
            @Override
            void request(FREObject[] args) throws Exception {
                String leaderboardId = args[0].getAsString();
                // The same id goes to the request and the callback, so the callback has it when
                // the answer arrives.
                Leaderboards.loadLeaderboardMetadata(leaderboardId).setResultCallback(new LoadLeaderboardMetadataByIdCallback(PlayGamesBridge.this, leaderboardId, args[1].getAsInt()));
            }
        });
        return functionMap;
    }

    /**
     * Every function extends this, so argument errors are handled in one place and none throws
     * back into the runtime.
     */
    private abstract class RequestFunction implements FREFunction {
        abstract void request(FREObject[] args) throws Exception;

        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            try {
                request(freObjects);
            } catch(Exception e) {
                Log.d(TAG, "FFI Error:");
                e.printStackTrace();
            }
            return null;
        }
    }
}
