/*
 * Fills the in-memory achievement and leaderboard lists, loads the Play Games extension into a
 * Robolectric runtime, and checks the status event that each call dispatches. The event code names
 * the outcome, such as SUBMIT_SCORE_SUCCEEDED. Its level carries a JSON payload that echoes the
 * request id given as the call's last argument.
 */
import static org.junit.Assert.assertEquals;

import com.adobe.fre.FREContext;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playgames.bridge.PlayGamesExtension;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesBridgeTest {
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		// Achievements.all and Leaderboards.all are static, and reveal changes an achievement's
		// state, so both lists are emptied and refilled with new objects before each test.
		Achievements.all.clear();
		Achievements.all.add(new Achievement("a1", "Collector", "Collect ten", Achievement.TYPE_INCREMENTAL, 3, 10));
		Achievements.all.add(new Achievement("a2", "Winner", "Win once", Achievement.TYPE_STANDARD, 0, 0));
		Leaderboards.all.clear();
		Leaderboards.all.add(new Leaderboard("lb1", "High scores", 1));
		Leaderboards.all.add(new Leaderboard("lb2", "Fastest", 0));
		context = AirHostExample.load(new PlayGamesExtension(), AirHostExample.startRuntime());
	}

	/** Calls the function and answers the payload of the event it dispatched, which must be named so. */
	private JSONObject event(String expected, String function, String args) throws Exception {
		// Cleared so that index 0 is this call's first event, not one left by an earlier call.
		context.statusEvents.clear();
		AirHostExample.call(context, function, AirHostExample.parse(args));
		// Reading index 0 right after the call works because PendingResult calls back at once; a
		// call that dispatches nothing fails here with IndexOutOfBoundsException.
		assertEquals(expected, context.statusEvents.get(0)[0]);
		return new JSONObject(context.statusEvents.get(0)[1]);
	}

	@Test
	public void achievementsLoadWithTheirSteps() throws Exception {
		JSONObject payload = event("LOAD_ACHIEVEMENTS_SUCCEEDED", "loadAchievements", "5");
		assertEquals(5, payload.getInt("requestId"));
		JSONArray achievements = payload.getJSONArray("achievements");
		assertEquals(2, achievements.length());
		assertEquals("a1", achievements.getJSONObject(0).getString("achievementId"));
		assertEquals(3, achievements.getJSONObject(0).getInt("currentSteps"));
		assertEquals(10, achievements.getJSONObject(0).getInt("totalSteps"));
		// a2 was built as a standard achievement with 0 steps, and its total comes through
		// unchanged as 0.
		assertEquals(0, achievements.getJSONObject(1).getInt("totalSteps"));
	}

	@Test
	public void revealedAchievementSucceeds() throws Exception {
		JSONObject payload = event("REVEAL_ACHIEVEMENT_SUCCEEDED", "revealAchievement", "a2,6");
		assertEquals("a2", payload.getString("achievementId"));
		assertEquals(6, payload.getInt("requestId"));
	}

	@Test
	public void submittedScoreSucceeds() throws Exception {
		JSONObject payload = event("SUBMIT_SCORE_SUCCEEDED", "submitScore", "lb1,1200,7");
		assertEquals("lb1", payload.getString("leaderboardId"));
		// Leaderboards.submitScore ignores the score, so this only shows that the bridge echoes
		// the score it was given.
		assertEquals(1200, payload.getInt("score"));
		assertEquals(7, payload.getInt("requestId"));
	}

	@Test
	public void leaderboardMetadataLoadsAllOrById() throws Exception {
		JSONArray all = event("LOAD_LEADERBOARD_METADATA_SUCCEEDED", "loadLeaderboardMetadata", "8").getJSONArray("leaderboards");
		assertEquals(2, all.length());
		// Entries come in the order setUp added them, so index 0 is lb1.
		assertEquals("High scores", all.getJSONObject(0).getString("displayName"));
		JSONObject byId = event("LOAD_LEADERBOARD_METADATA_SUCCEEDED", "loadLeaderboardMetadataById", "lb2,9");
		assertEquals(9, byId.getInt("requestId"));
		assertEquals("lb2", byId.getJSONArray("leaderboards").getJSONObject(0).getString("leaderboardId"));
		assertEquals(0, byId.getJSONArray("leaderboards").getJSONObject(0).getInt("scoreOrder"));
	}

	@Test
	public void unknownIdsFailWithTheirStatusCode() throws Exception {
		assertEquals(11, event("REVEAL_ACHIEVEMENT_FAILED", "revealAchievement", "a9,11").getInt("requestId"));
		JSONObject payload = event("SUBMIT_SCORE_FAILED", "submitScore", "lb9,5,12");
		assertEquals(12, payload.getInt("requestId"));
		// Status code 1 is GamesStatusCodes.STATUS_UNKNOWN_ID, which is answered for ids that are
		// not in the lists.
		assertEquals(1, payload.getInt("statusCode"));
		assertEquals(1, event("LOAD_LEADERBOARD_METADATA_FAILED", "loadLeaderboardMetadataById", "lb9,13").getInt("statusCode"));
	}
}
