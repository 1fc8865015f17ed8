/*
 * Returns a Boolean FREObject saying whether the device's audio is busy. It reads the audio
 * service through the context given at construction.
 */
import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class BackgroundAudioIsPlayingFunction implements FREFunction {
	private FREContext _freContext;
	
	public BackgroundAudioIsPlayingFunction(FREContext freContext) {
		_freContext = freContext;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		AudioManager am = (AudioManager) _freContext.getActivity().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
		
		FREObject retValue = null;
		
		boolean playingAudio = false;
		// True when the music stream is active or the mode shows a phone call or a VoIP or video
		// call, and false otherwise.
		if (am.isMusicActive() == true || am.getMode() == AudioManager.MODE_IN_CALL || am.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
			playingAudio = true;
		} 
		
		// On FREWrongThreadException the result stays null.
		try {
			retValue = FREObject.newObject(playingAudio);
		} catch (FREWrongThreadException e) { }
		
		return retValue;
	}

}
