/*
 * Checks the background-audio functions against Robolectric's shadow audio manager: deactivate
 * takes music focus and answers whether it was granted, activate gives that focus up, and the
 * playing check counts music or a call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class AndroidMusicTest {
	private FREContext context;
	private AudioManager audio;

	@Before
	public void setUp() throws Exception {
		Activity activity = AirHostExample.startRuntime();
		context = AirHostExample.load(new AndroidMusic(), activity);
		audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	@Test
	public void takingTheMusicFocusAnswersWhetherItWasGranted() throws Exception {
		ShadowAudioManager shadow = shadowOf(audio);
		// The shadow answers the next focus request with the response set here, so the same call
		// answers true and then false.
		shadow.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
		assertEquals("true", AirHostExample.call(context, "deactivateBackgroundAudio").toString());
		assertEquals(AudioManager.STREAM_MUSIC, shadow.getLastAudioFocusRequest().streamType);
		shadow.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
		assertEquals("false", AirHostExample.call(context, "deactivateBackgroundAudio").toString());
	}

	@Test
	public void givingUpTheMusicFocusReleasesTheFocusThatWasTaken() {
		AirHostExample.call(context, "deactivateBackgroundAudio");
		assertEquals("true", AirHostExample.call(context, "activateBackgroundAudio").toString());
		ShadowAudioManager shadow = shadowOf(audio);
		// Same object, not an equal one: the abandoned listener must be the one the request
		// passed.
		assertSame(shadow.getLastAudioFocusRequest().listener, shadow.getLastAbandonedAudioFocusListener());
	}

	@Test
	public void audioCountsAsPlayingForMusicOrACall() {
		// With no music and the normal audio mode nothing counts as playing.
		assertEquals("false", AirHostExample.call(context, "backgroundAudioIsPlaying").toString());
		shadowOf(audio).setIsMusicActive(true);
		assertEquals("true", AirHostExample.call(context, "backgroundAudioIsPlaying").toString());
		shadowOf(audio).setIsMusicActive(false);
		// Music is switched off first, so only the mode can make this true; both call and
		// communication modes count.
		audio.setMode(AudioManager.MODE_IN_CALL);
		assertEquals("true", AirHostExample.call(context, "backgroundAudioIsPlaying").toString());
		audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
		assertEquals("true", AirHostExample.call(context, "backgroundAudioIsPlaying").toString());
	}
}
