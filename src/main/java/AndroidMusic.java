/*
 * Extension entry point: each createContext call returns a new AndroidMusicContext whatever its
 * argument is, and initialize and dispose do nothing.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AndroidMusic implements FREExtension {

	@Override
	public FREContext createContext(String arg0) {
        return new AndroidMusicContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
