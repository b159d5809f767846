/*
 * Stand-in for the AR SDK's sensors component (GPS, compass, gravity), which is not rebuilt here:
 * there are no sensors, so it holds the location handed to it and reports it to its callback.
 */
package com.velrora.sdk;

import android.content.Context;

import com.velrora.sdk.jni.LLACoordinate;

public class SensorsComponentAndroid {

	/** Receives sensor readings. */
	public interface Callback {
		void onGravitySensorChanged(float[] values);

		void onHeadingSensorChanged(float[] values);

		void onLocationSensorChanged(LLACoordinate location);
	}

	private Callback mCallback;
	private LLACoordinate mLocation;

	public SensorsComponentAndroid(Context context) {
	}

	public void registerCallback(Callback callback) {
		mCallback = callback;
	}

	/** The last location handed in, or null before the first. */
	public LLACoordinate getLocation() {
		return mLocation;
	}

	/** Takes a location as a GPS fix would give it and reports it to the callback. */
	public void setManualLocation(LLACoordinate location) {
		mLocation = new LLACoordinate(location);
		if (mCallback != null)
			mCallback.onLocationSensorChanged(mLocation);
	}
}
