/*
 * Stand-in for the AR SDK's rendering surface, whose GL renderer is not rebuilt here. The surface
 * draws nothing; it tells its callback that the surface is ready each time it is resumed, as the
 * renderer does when its surface comes up.
 */
package com.velrora.sdk;

import android.content.Context;
import android.view.SurfaceView;

public class VelroraSurfaceView extends SurfaceView {

	public interface Callback {
		void onSurfaceCreated();
	}

	private Callback mCallback;

	public VelroraSurfaceView(Context context) {
		super(context);
	}

	public void registerCallback(Callback callback) {
		mCallback = callback;
	}

	public void onResume() {
		post(new Runnable() {
			public void run() {
				if (mCallback != null)
					mCallback.onSurfaceCreated();
			}
		});
	}

	public void onPause() {
	}
}
