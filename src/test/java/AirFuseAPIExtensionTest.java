/*
 * Calls the social-service functions by name through AirHostExample and reads back return strings
 * and status events. List getters answer with fields joined by "#$&" and each record ended by
 * "~$&", so an empty list gives "".
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.quataro.ane.AirFuseAPI.AirFuseAPIExtension;
import com.sydavo.ego.androidmusic.R;
import com.zalvebex.fuseapi.FuseAPI;
import com.zalvebex.util.Mail;
import com.zalvebex.util.Player;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirFuseAPIExtensionTest {
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		// The service's test data is static, so a previous test's friends, mail or sender id would
		// otherwise leak in.
		FuseAPI.serverFriends.clear();
		FuseAPI.serverMail.clear();
		FuseAPI.gcmSenderId = null;
		activity = AirHostExample.startRuntime();
		context = AirHostExample.load(new AirFuseAPIExtension(), activity);
	}

	private String call(String function, String args) throws Exception {
		// String.valueOf turns a null result into "null", which the launcher test compares
		// against.
		return String.valueOf(AirHostExample.call(context, function, AirHostExample.parse(args)));
	}

	@Test
	public void friendsFromTheServerReadAsDelimitedRecords() throws Exception {
		FuseAPI.serverFriends.add(new Player("f1", "Ann", 1, "a1", false));
		FuseAPI.serverFriends.add(new Player("f2", "Bob", 2, "a2", true));
		call("updateFriendsListFromServer", "");
		assertArrayEquals(new String[] { "friendsListUpdated", "2" }, context.statusEvents.get(0));
		// Fields follow Player's constructor order; e.g. Player("f2", "Bob", 2, "a2", true) reads
		// "f2#$&Bob#$&2#$&a2#$&true~$&".
		assertEquals("f1#$&Ann#$&1#$&a1#$&false~$&f2#$&Bob#$&2#$&a2#$&true~$&", call("getFriendsList", ""));
	}

	@Test
	public void mailFromTheServerReadsAsDelimitedRecords() throws Exception {
		FuseAPI.serverMail.put("f1", Arrays.asList(new Mail(1, "f1", "Ann", "hi", 1000L), new Mail(2, "f1", "Ann", "bye", 2000L)));
		call("getMailListFromServer", "");
		assertArrayEquals(new String[] { "mailListReceived", "f1" }, context.statusEvents.get(0));
		// A mail record puts the mail id last though it comes first in Mail's constructor, e.g.
		// Mail(1, ...) ends in "#$&1~$&".
		assertEquals("f1#$&Ann#$&hi#$&1000#$&1~$&f1#$&Ann#$&bye#$&2000#$&2~$&", call("getMailList", "f1"));
	}

	@Test
	public void emptyListsReadAsEmptyStrings() throws Exception {
		call("updateFriendsListFromServer", "");
		assertEquals("", call("getFriendsList", ""));
		assertEquals("", call("getMailList", "nobody"));
	}

	@Test
	public void purchaseAnswerReachesActionScript() throws Exception {
		FREObject[] args = AirHostExample.parse("gems,price,USD,tx1,receipt,google");
		// Set by hand because parse would make 0.99 a Double, while the price is passed as a
		// String.
		args[1] = FREObject.newObject("0.99");
		assertNull(AirHostExample.call(context, "registerInAppPurchase", args));
		// The service's answer ends in purchaseNotVerified, and its level joins transaction tx1
		// before product gems.
		assertArrayEquals(new String[] { "purchaseNotVerified", "tx1#$&gems" }, context.statusEvents.get(0));
	}

	@Test
	public void pushRegistrationHandsSetupGCMTheLauncherAndIcon() throws Exception {
		call("registerForPushNotifications", "sender-1");
		assertEquals("sender-1", FuseAPI.gcmSenderId);
		assertEquals(Activity.class.getName(), FuseAPI.gcmDefaultClass);
		assertEquals(R.drawable.ic_launcher, FuseAPI.gcmIconId);
	}

	@Test
	public void pushRegistrationWithoutALaunchIntentAnswersNull() throws Exception {
		// Dropping the launcher filter leaves no launch intent, so registration answers null and
		// stores no sender id.
		shadowOf(activity.getPackageManager()).clearIntentFilterForActivity(new ComponentName(activity, Activity.class));
		assertEquals("null", call("registerForPushNotifications", "sender-1"));
		assertNull(FuseAPI.gcmSenderId);
	}
}
