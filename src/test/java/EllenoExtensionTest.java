/*
 * Runs the Elleno extension in a Robolectric Android runtime and calls its ffi functions by name
 * with comma-separated arguments. EllenoTrackingManager writes each upload to the Android log
 * under the tag EllenoTracking, so uploads() reads those entries back through ShadowLog. answer()
 * reads a function's return value as text.
 */
import static org.junit.Assert.assertEquals;

import com.adobe.fre.FREContext;
import com.elleno.extensions.EllenoExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EllenoExtensionTest {
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		context = AirHostExample.load(new EllenoExtension(), AirHostExample.startRuntime());
	}

	/** Calls the function and answers what the tracking SDK was given. */
	private List<String> uploads(String function, String args) throws Exception {
		// Cleared first so the list holds only what this one call logged, not entries from earlier
		// calls.
		ShadowLog.clear();
		AirHostExample.call(context, function, AirHostExample.parse(args));
		List<String> uploads = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EllenoTracking")) {
			uploads.add(item.msg);
		}
		return uploads;
	}

	/**
	 * FREObject.toString gives String.valueOf of its value, so a boolean reads "true" or "false",
	 * and a null return reads "null".
	 */
	private String answer(String function, String args) throws Exception {
		return String.valueOf(AirHostExample.call(context, function, AirHostExample.parse(args)));
	}

	@Test
	public void initStartsTrackingWithTheApplication() throws Exception {
		assertEquals(Arrays.asList("initialize com.sydavo.ego.androidmusic"), uploads("ffiInitElleno", ""));
	}

	@Test
	public void registrationUploadsFreeFormAndById() throws Exception {
		assertEquals(Arrays.asList("uploadRegistrationEvent signup"), uploads("ffiUploadRegistrationEvent", "signup"));
		// The id is upper-cased onto the SDK's enum, so Event2 arrives as EVENT2.
		assertEquals(Arrays.asList("uploadRegistration EVENT2"), uploads("ffiUploadRegistration", "Event2"));
	}

	@Test
	public void purchaseUploadsFreeFormAndById() throws Exception {
		// In the free-form call an amount of -1 arrives as null, while the by-id calls below pass
		// -1 through as -1.0. The log line concatenates the arguments, so a null extra and the
		// text null look alike.
		assertEquals(Arrays.asList("uploadPurchaseEvent Sword null gold"), uploads("ffiUploadPurchaseEvent", "Sword,-1,gold"));
		assertEquals(Arrays.asList("uploadPurchaseEvent Sword 2.5 gold"), uploads("ffiUploadPurchaseEvent", "Sword,2.5,gold"));
		assertEquals(Arrays.asList("uploadPurchase EVENT2 0.99 promo"), uploads("ffiUploadPurchase", "Event2,0.99,promo"));
		assertEquals(Arrays.asList("uploadPurchase EVENT5 -1.0 null"), uploads("ffiUploadPurchase", "Event5,-1,null"));
	}

	@Test
	public void customEventUploads() throws Exception {
		assertEquals(Arrays.asList("uploadCustomEvent"), uploads("ffiUploadCustomEvent", ""));
	}

	@Test
	public void clientIdAndTrackingFlagReadBackAsSet() throws Exception {
		answer("ffiSetClientId", "client-7");
		assertEquals("client-7", answer("ffiGetClientId", ""));
		// Set to false first because the flag starts true in EllenoTrackingManager, and a check of
		// true alone would pass even if the setter did nothing.
		answer("ffiSetAppTrackingEnabled", "false");
		assertEquals("false", answer("ffiIsAppTrackingEnabled", ""));
		answer("ffiSetAppTrackingEnabled", "true");
		assertEquals("true", answer("ffiIsAppTrackingEnabled", ""));
	}

	@Test
	public void isAndroidAnswersTrue() throws Exception {
		assertEquals("true", answer("ffiIsAndroid", ""));
	}

	@Test
	public void unknownIdsAndMissingArgumentsUploadNothing() throws Exception {
		// Event9 names no constant of either enum, and the last three calls give fewer arguments
		// than the function needs; each case must leave the log empty.
		assertEquals(Arrays.asList(), uploads("ffiUploadRegistration", "Event9"));
		assertEquals(Arrays.asList(), uploads("ffiUploadPurchase", "Event9,0.99,promo"));
		assertEquals(Arrays.asList(), uploads("ffiUploadPurchaseEvent", "Sword"));
		assertEquals(Arrays.asList(), uploads("ffiUploadRegistrationEvent", ""));
		assertEquals(Arrays.asList(), uploads("ffiUploadPurchase", "Event2"));
	}
}
