/*
 * Requests lasting audio focus on the music stream and returns a Boolean FREObject saying whether
 * it was granted. The listener object passed in that request later gives focus back if the system
 * reports a permanent loss.
 */
import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class DeactivateBackgroundAudioFunction implements FREFunction {
	private FREContext _freContext;
	
	public DeactivateBackgroundAudioFunction(FREContext freContext) {
		_freContext = freContext;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {		
		FREObject retValue = null;

    	AudioManager am = (AudioManager) _freContext.getActivity().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
    	
    	boolean deactivated = false;
    	// Any answer other than AUDIOFOCUS_REQUEST_GRANTED, such as a failed request, leaves the
    	// result false.
    	int result = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    	if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
    		deactivated = true;
    	}
    	
		try {
			retValue = FREObject.newObject(deactivated);
		} catch (FREWrongThreadException e) { }
		
		return retValue;
	}
	
	AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
	    @Override
	    public void onAudioFocusChange(int focusChange) {
	    	AudioManager am = (AudioManager) _freContext.getActivity().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
	    	
	        // Transient losses are ignored, and only AUDIOFOCUS_LOSS makes the listener give up
	        // focus.
	        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
	            am.abandonAudioFocus(afChangeListener);
	        }
	    }
	};
}
