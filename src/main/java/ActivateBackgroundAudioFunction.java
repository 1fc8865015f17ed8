/*
 * Asks the system audio manager to give up this app's audio focus and returns a Boolean FREObject
 * saying whether the request was granted. A listener field also gives up focus when the system
 * reports a permanent loss.
 */
import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class ActivateBackgroundAudioFunction implements FREFunction {
	/**
	 * Context given at construction. Both call and the listener reach the activity's audio service
	 * through it, not through the context passed to call.
	 */
	private FREContext _freContext;
	
	public ActivateBackgroundAudioFunction(FREContext freContext) {
		_freContext = freContext;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject retValue = null;
		
		// Giving up our audio focus lets other apps' audio play in the background
		AudioManager am = (AudioManager) _freContext.getActivity().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
    	
    	boolean activated = false;
    	int result = am.abandonAudioFocus(afChangeListener);
    	if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
    		activated = true;
    	}
    	
		// If newObject throws FREWrongThreadException, retValue stays null, so the caller gets
		// null instead of a Boolean.
		try {
			retValue = FREObject.newObject(activated);
		} catch (FREWrongThreadException e) { }
		
		return retValue;
	}
	
	AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
	    @Override
	    public void onAudioFocusChange(int focusChange) {
	    	AudioManager am = (AudioManager) _freContext.getActivity().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
	    	
	        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
	            am.abandonAudioFocus(afChangeListener);
	        }
	    }
	};
}
