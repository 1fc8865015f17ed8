/*
 * Drives the ad adapters as an ad host would: each gets a listener recording event names and
 * settings from key, value pairs, then load, availability and display are checked and the recorded
 * events compared in order. LR tests build the started LRActivity by hand; the reward test calls
 * the other adapters' overlay callbacks directly, sleeping between them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalvebex.ads.adapters.AdAdapter;
import com.zalvebex.ads.adapters.LRActivity;
import com.zalvebex.ads.adapters.LiveRailAdAdapter;
import com.zalvebex.ads.adapters.MillennialInterstitialAdAdapter;
import com.zalvebex.ads.adapters.StartAppAdAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
	private Activity activity;
	/**
	 * Shared by every adapter in a test, so assertions see all their events in one order.
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		activity = AirHostExample.startRuntime();
	}

	private <T extends AdAdapter> T adapter(T adapter, String... settings) {
		HashMap<String, String> metadata = new HashMap<String, String>();
		// Settings alternate key and value, e.g. ("sad_id", "dev-1", "sa_id", "app-1") gives two
		// entries.
		for (int i = 0; i < settings.length; i += 2) {
			metadata.put(settings[i], settings[i + 1]);
		}
		adapter.setListener(AirHostExample.listener(events::add));
		adapter.onSettingsUpdated(activity, metadata);
		return adapter;
	}

	private ActivityController<LRActivity> showLiveRail(LiveRailAdAdapter adapter) {
		assertTrue(adapter.loadAd());
		assertTrue(adapter.isAdAvailable());
		assertTrue(adapter.displayAd());
		// displayAd only queues an intent under Robolectric; building the activity from it runs
		// onCreate, which starts the ad.
		Intent started = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(LRActivity.class, started).setup();
	}

	@Test
	public void liveRailLoadsAndShowsItsAdInLRActivity() {
		LiveRailAdAdapter adapter = adapter(new LiveRailAdAdapter(activity, 1), "lr_id", "pub-1");
		// A zero reward timer makes any display long enough, so the completed ad is rewarded too.
		adapter.setRewarded(true, 0);
		ActivityController<LRActivity> shown = showLiveRail(adapter);
		// The whole run, through onAdClosed, happens inside setup.
		assertEquals(Arrays.asList("onAdAvailable", "onAdDisplayed", "onAdCompleted", "onRewardedVideoCompleted", "onAdClosed"), events);
		assertTrue(shown.get().isFinishing());
		assertFalse(adapter.isAdAvailable());
		// LRActivity, still registered with the adapter, blocks loading until destroyed.
		assertFalse("no load while LRActivity shows", adapter.loadAd());
		shown.destroy();
		assertTrue(adapter.loadAd());
	}

	@Test
	public void lrActivityRelaysClicksSkipsAndErrors() {
		LiveRailAdAdapter adapter = adapter(new LiveRailAdAdapter(activity, 2), "lr_id", "pub-1");
		ActivityController<LRActivity> shown = showLiveRail(adapter);
		events.clear();
		adapter.getAdView().dispatchEvent("AdClickThru");
		adapter.getAdView().dispatchEvent("AdSkipped");
		adapter.getAdView().dispatchEvent("AdError");
		// A click yields onWillLeaveApp before onAdClicked, and the error after a skip still
		// arrives, since finishing does not destroy the activity.
		assertEquals(Arrays.asList("onWillLeaveApp", "onAdClicked", "onAdSkipped", "onAdFailedToDisplay"), events);
		shown.destroy();
		// Destroy removed the relay, so this click adds no event.
		adapter.getAdView().dispatchEvent("AdClickThru");
		assertEquals(4, events.size());
		// No adapter was made with id 99, so LRActivity finishes at once.
		assertTrue(Robolectric.buildActivity(LRActivity.class, new Intent().putExtra(LiveRailAdAdapter.INSTANCE_ID, 99)).setup().get().isFinishing());
	}

	@Test
	public void millennialAndStartAppLoadDisplayAndClose() {
		for (AdAdapter adapter : new AdAdapter[] { adapter(new MillennialInterstitialAdAdapter(activity, 3), "mm_id", "203"),
				adapter(new StartAppAdAdapter(activity, 4), "sad_id", "dev-1", "sa_id", "app-1") }) {
			events.clear();
			assertTrue(adapter.loadAd());
			assertTrue(adapter.isAdAvailable());
			assertTrue(adapter.displayAd());
			// Idling the main looper delivers events these adapters post there before the check.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(Arrays.asList("onAdAvailable", "onAdDisplayed", "onAdClosed"), events);
		}
	}

	@Test
	public void nothingLoadsWithoutItsIds() {
		assertFalse(adapter(new LiveRailAdAdapter(activity, 5)).loadAd());
		// Only the adapter's own key counts: lr_id does not satisfy this one, nor sa_id alone the
		// next.
		assertFalse(adapter(new MillennialInterstitialAdAdapter(activity, 6), "lr_id", "pub-1").loadAd());
		assertFalse(adapter(new StartAppAdAdapter(activity, 7), "sa_id", "app-1").loadAd());
		assertEquals(Arrays.asList(), events);
	}

	@Test
	public void rewardOnlyWhenShownLongerThanTheRewardTimer() throws Exception {
		MillennialInterstitialAdAdapter millennial = adapter(new MillennialInterstitialAdAdapter(activity, 8));
		StartAppAdAdapter startApp = adapter(new StartAppAdAdapter(activity, 9));
		// Each rewardTimer is tried with a 50 ms display: 20 ms is passed and rewards, 60000 ms is
		// not.
		for (long rewardTimer : new long[] { 20, 60000 }) {
			millennial.setRewarded(true, rewardTimer);
			startApp.setRewarded(true, rewardTimer);
			millennial.MMAdOverlayLaunched(null);
			startApp.adDisplayed(null);
			Thread.sleep(50);
			millennial.MMAdOverlayClosed(null);
			startApp.adHidden(null);
		}
		millennial.setRewarded(false, 0);
		millennial.MMAdOverlayLaunched(null);
		Thread.sleep(10);
		millennial.MMAdOverlayClosed(null);
		assertEquals(Arrays.asList("onAdDisplayed", "onAdDisplayed", "onAdClosed", "onRewardedVideoCompleted", "onAdClosed", "onRewardedVideoCompleted",
				"onAdDisplayed", "onAdDisplayed", "onAdClosed", "onAdClosed", "onAdDisplayed", "onAdClosed"), events);
	}
}
