/*
 * Builds the background-audio context's function table; activate and deactivate are linked through
 * one listener object, and the playing check stands alone.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The context AndroidMusic creates: maps the ActionScript function names to the three audio
 * functions. Activating abandons the listener that deactivating requested focus with.
 */
public class AndroidMusicContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		DeactivateBackgroundAudioFunction deactivate = new DeactivateBackgroundAudioFunction(this);
		ActivateBackgroundAudioFunction activate = new ActivateBackgroundAudioFunction(this);
		// Assigned after both constructors ran, so it overrides activate's own field value; the
		// shared object is what AndroidMusicTest checks with assertSame.
		activate.afChangeListener = deactivate.afChangeListener;
		functionMap.put("deactivateBackgroundAudio", deactivate);
		functionMap.put("activateBackgroundAudio", activate);
		functionMap.put("backgroundAudioIsPlaying", new BackgroundAudioIsPlayingFunction(this));
		return functionMap;
	}
}
