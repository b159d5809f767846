/*
 * Plays 16-bit stereo PCM at 22050 Hz that native code pushes through the audio callback, feeding
 * each sample block into one streaming AudioTrack. The constructor creates the track.
 * onAudioSample writes data and starts playback on demand. The pause, restart and stop callbacks
 * drive the same track, and release() frees it for good. Every callback catches and logs its own
 * exceptions, so nothing is thrown back to the native caller.
 */
package com.velrora.sdk;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.velrora.sdk.jni.ByteBuffer;
import com.velrora.sdk.jni.IAudioCallback;

/** Plays audio samples delivered by the native callback through an AudioTrack.
 *
 */
public final class AudioRenderer extends IAudioCallback
{
	/**
	 * Smallest buffer the platform accepts for this format, times 32. For example, a minimum of
	 * 4096 bytes gives 131072 bytes, about 1.5 s at 88200 bytes per second (22050 Hz × 2 channels
	 * × 2 bytes).
	 */
	private static final int BUFFER_SIZE = AudioTrack.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT)*32;
	/**
	 * Set to null by release(). The pause, restart and stop callbacks check for null, but
	 * onAudioSample does not.
	 */
	private AudioTrack mAudioTrack;

	/** Create a new AudioRenderer */
	public AudioRenderer()
	{
		VelroraDebug.log(Log.DEBUG, "Creating AudioRenderer: buffer size: " + BUFFER_SIZE);
		// Same rate, channel and encoding as used for BUFFER_SIZE. If they differed, the computed
		// minimum would not fit this track.
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 22050, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE, AudioTrack.MODE_STREAM);
	}
	
	/** Stop playback and release all resources. */
	public void release()
	{
		try
		{
			VelroraDebug.log(Log.DEBUG, "AudioRenderer.release");
			mAudioTrack.stop();
			mAudioTrack.release();
			// Dropping the reference makes the null-guarded callbacks do nothing after release.
			mAudioTrack = null;
		}
		catch(Exception e)
		{
			VelroraDebug.printStackTrace(Log.ERROR, e);
		}
	}
	
	@Override
	public void onAudioPause() 
	{	
		try
		{
			VelroraDebug.log(Log.DEBUG, "AudioRenderer.onAudioPause called");
			if (mAudioTrack != null)
			{		
				mAudioTrack.pause();
			}
		}
		catch(Exception e)
		{	
			VelroraDebug.printStackTrace(Log.ERROR, e);
		}
	}

	@Override
	public void onAudioRestart() 
	{
		try
		{
			VelroraDebug.log(Log.DEBUG, "AudioRenderer.onAudioRestart called");
			if (mAudioTrack != null)
			{			
				mAudioTrack.play();
			}
		}
		catch(Exception e)
		{
			VelroraDebug.printStackTrace(Log.ERROR, e);
		}
	}

	@Override
	public void onAudioSample(ByteBuffer buffer) 
	{	
		try
		{
			// In stream mode the write queues the whole block before playback is checked. The data
			// is therefore already buffered when play() starts below.
			mAudioTrack.write(buffer.getBuffer(), 0, buffer.getLength());
			
			// Starts playback lazily on the first sample, and again after a pause or stop. Repeat
			// calls skip play() once the track is playing.
			if(mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING)
			{
				mAudioTrack.play();
			}
		}
		catch(Exception e)
		{			
			VelroraDebug.printStackTrace(Log.ERROR, e);
		}
	}

	@Override
	public void onAudioStop() 
	{	
		try
		{
			VelroraDebug.log(Log.DEBUG, "AudioRenderer.onAudioStop called");
			if (mAudioTrack != null)
			{			
				mAudioTrack.stop();
			}
		}
		catch(Exception e)
		{			
			VelroraDebug.printStackTrace(Log.ERROR, e);
		}
	}
}
