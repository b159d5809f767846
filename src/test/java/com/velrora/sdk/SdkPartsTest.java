/*
 * Robolectric tests of two SDK parts. One is the audio renderer that plays blocks the engine
 * pushes through the JNI layer, watched through Robolectric's AudioTrack data listener. The other
 * is the helpers that turn metric offsets into latitude and longitude.
 */
package com.velrora.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.media.AudioTrack;

import com.velrora.sdk.jni.IAudioCallback;
import com.velrora.sdk.jni.LLACoordinate;
import com.velrora.sdk.jni.VelroraSDKJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest {

	@Test
	public void audioRendererPlaysPushedBlocksAndFollowsTheEngine() {
		final ByteArrayOutputStream written = new ByteArrayOutputStream();
		final AudioTrack[] track = new AudioTrack[1];
		// The listener sees the data written to the track; the one-element array keeps the track
		// so its play state can be read afterwards.
		ShadowAudioTrack.addAudioDataListener((audioTrack, data, format) -> {
			track[0] = audioTrack;
			written.write(data, 0, data.length);
		});
		AudioRenderer renderer = new AudioRenderer();
		byte[] block = { 1, 0, 2, 0, 3, 0, 4, 0 };

		// getCPtr gives the handle through which the JNI layer reaches the renderer.
		VelroraSDKJNI.pushAudioSample(IAudioCallback.getCPtr(renderer), block);
		assertArrayEquals(block, written.toByteArray());
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, track[0].getPlayState());

		renderer.onAudioPause();
		assertEquals(AudioTrack.PLAYSTATE_PAUSED, track[0].getPlayState());
		renderer.onAudioRestart();
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, track[0].getPlayState());
		renderer.onAudioStop();
		assertEquals(AudioTrack.PLAYSTATE_STOPPED, track[0].getPlayState());
		// The next block starts playback again.
		VelroraSDKJNI.pushAudioSample(IAudioCallback.getCPtr(renderer), block);
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, track[0].getPlayState());

		renderer.release();
		assertEquals(AudioTrack.STATE_UNINITIALIZED, track[0].getState());
		// After release the callbacks do nothing and throw nothing back to the engine.
		renderer.onAudioPause();
		renderer.onAudioRestart();
		VelroraSDKJNI.pushAudioSample(IAudioCallback.getCPtr(renderer), block);
		// Only the two blocks pushed before release were written: 2 × 8 = 16 bytes.
		assertEquals(2 * block.length, written.size());
	}

	@Test
	public void metricOffsetsBecomeLatitudeAndLongitude() {
		// At bearing 0, 111195 m north of the equator is one degree of latitude within 1e-4, and
		// the longitude does not change.
		assertEquals(1.0, Utils.getTargetLLA(0, 0, 0, 111195)[0], 1e-4);
		assertEquals(0.0, Utils.getTargetLLA(0, 0, 0, 111195)[1], 1e-9);
		// Offsets of -111195 m in both directions from 0,0 give -1° in both latitude and
		// longitude.
		LLACoordinate southWest = Utils.convertLLaandTranslationToLLA(0, 0, -111195, -111195);
		assertEquals(-1.0, southWest.getLatitude(), 1e-4);
		assertEquals(-1.0, southWest.getLongitude(), 1e-4);
		// Across the date line the longitude wraps round.
		assertEquals(-179.5, Utils.getTargetLLA(0, 179.5, 90, 111195)[1], 1e-4);
	}
}
