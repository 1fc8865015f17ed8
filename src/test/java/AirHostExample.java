/*
 * Stands in for the AIR runtime and an ad host under Robolectric: startRuntime makes a launcher
 * activity, load creates a context bound to it, call invokes a function by name, and parse turns
 * comma-separated text into arguments. The tests share these helpers; run is a driver chosen by
 * system properties.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.zalvebex.ads.adapters.AdAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host example: does the AIR runtime's part (or, with -Dadapter, the ad host's part) under
 * Robolectric, and prints what comes back. It runs only when named, for example
 * mvn -q test -Dtest=AirHostExample -Dextension=AndroidMusic -Dfunction=backgroundAudioIsPlaying
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	/** The AIR app's Activity, which its manifest declares as the launcher. */
	static Activity startRuntime() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ComponentName entry = new ComponentName(activity, Activity.class);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The activity must be known before a filter can be attached; push registration then finds
		// this launcher.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(entry);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(entry, launcher);
		return activity;
	}

	/** Loads the extension and creates its context, as the runtime does. */
	static FREContext load(FREExtension extension, Activity activity) {
		// initialize, createContext, then setActivity, all before the first call reaches
		// getFunctions, which may read getActivity.
		extension.initialize();
		FREContext context = extension.createContext(null);
		context.setActivity(activity);
		return context;
	}

	/** Each context's functions, which the runtime asks for once. */
	private static final Map<FREContext, Map<String, FREFunction>> functions = new HashMap<>();

	static FREObject call(FREContext context, String function, FREObject... args) {
		// Caching keeps objects built together in getFunctions, such as the shared audio listener,
		// linked across calls; an unknown name makes get return null, so the call throws
		// NullPointerException.
		return functions.computeIfAbsent(context, FREContext::getFunctions).get(function).call(context, args);
	}

	/** An ad host's listener that hands on the name of each event. */
	static AdAdapter.Listener listener(Consumer<String> events) {
		// A dynamic proxy answers all ten Listener methods by handing on the method name; null
		// fits since every method is void.
		return (AdAdapter.Listener) Proxy.newProxyInstance(AdAdapter.Listener.class.getClassLoader(),
				new Class<?>[] { AdAdapter.Listener.class }, (proxy, method, args) -> {
					events.accept(method.getName());
					return null;
				});
	}

	static FREObject[] parse(String text) throws Exception {
		List<FREObject> args = new ArrayList<FREObject>();
		// Empty text gives no arguments rather than one empty string.
		for (String arg : text.isEmpty() ? new String[0] : text.split(",")) {
			// The first matching rule sets the type; e.g. "tx1,-2,.5" gives a string, an int and a
			// double. An argument cannot contain a comma.
			if (arg.equals("true") || arg.equals("false")) {
				args.add(FREObject.newObject(Boolean.parseBoolean(arg)));
			} else if (arg.equals("null")) {
				args.add(null);
			} else if (arg.matches("-?\\d+")) {
				args.add(FREObject.newObject(Integer.parseInt(arg)));
			} else if (arg.matches("-?\\d*\\.\\d+")) {
				args.add(FREObject.newObject(Double.parseDouble(arg)));
			} else {
				args.add(FREObject.newObject(arg));
			}
		}
		return args.toArray(new FREObject[0]);
	}

	@Test
	public void run() throws Exception {
		Activity activity = startRuntime();
		// Clearing the log drops startup output, so only lines from this call are printed.
		ShadowLog.clear();
		if (System.getProperty("adapter") != null) {
			runAdapter(activity);
		} else {
			FREExtension extension = (FREExtension) Class.forName(System.getProperty("extension")).getConstructor().newInstance();
			FREContext context = load(extension, activity);
			FREObject result = call(context, System.getProperty("function"), parse(System.getProperty("args", "")));
			System.out.println("returned: " + result);
			for (String[] event : context.statusEvents) {
				System.out.println("status event: " + event[0] + " " + event[1]);
			}
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println("log " + item.tag + ": " + item.msg);
		}
	}

	private void runAdapter(Activity activity) throws Exception {
		// The adapter class needs a public (Context, int) constructor, as AdAdapter has; it always
		// gets id 1.
		AdAdapter adapter = (AdAdapter) Class.forName(System.getProperty("adapter"))
				.getConstructor(Context.class, int.class).newInstance(activity, 1);
		adapter.setListener(listener(event -> System.out.println("event: " + event)));
		HashMap<String, String> settings = new HashMap<String, String>();
		// Value is everything after the first '=', e.g. "a=b=c" sets a to "b=c"; pairs with no '='
		// are skipped.
		for (String pair : System.getProperty("settings", "").split(",")) {
			if (pair.contains("=")) {
				settings.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
		}
		adapter.onSettingsUpdated(activity, settings);
		System.out.println("loadAd: " + adapter.loadAd());
		// Idling the main looper lets callbacks posted during loading run before availability is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("isAdAvailable: " + adapter.isAdAvailable());
		System.out.println("displayAd: " + adapter.displayAd());
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			// An activity the adapter started is built and destroyed at once, so its onCreate and
			// onDestroy both run.
			Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().destroy();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
