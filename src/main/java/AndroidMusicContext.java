import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The context AndroidMusic creates: maps the ActionScript function names to the three audio
 * functions.
 */
public class AndroidMusicContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("deactivateBackgroundAudio", new DeactivateBackgroundAudioFunction(this));
		functionMap.put("activateBackgroundAudio", new ActivateBackgroundAudioFunction(this));
		functionMap.put("backgroundAudioIsPlaying", new BackgroundAudioIsPlayingFunction(this));
		return functionMap;
	}
}
