/*
 * Runtime entry point whose only job is handing out bridge contexts; initialize and dispose keep
 * no state.
 */
package playgames.bridge;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Extension entry point; each createContext call returns a new PlayGamesBridge and ignores its
 * argument.
 */
public class PlayGamesExtension implements FREExtension {

	@Override
	public FREContext createContext(String arg0) {
		return new PlayGamesBridge();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
