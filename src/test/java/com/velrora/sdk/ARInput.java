/*
 * Test helpers that act on an AR screen from outside. cameraSees writes a tracking state for a
 * coordinate system straight into the activity's SDK object, as a camera report would. tapSurface
 * finds the first VelroraSurfaceView in the window by a depth-first search and sends it a down and
 * an up at 100,100.
 */
package com.velrora.sdk;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velrora.sdk.jni.ETRACKING_STATE;

/** What a player gives an AR screen in tests: what the camera sees, and a tap on the surface. */
public class ARInput {

	public static void cameraSees(ARViewActivity activity, int coordinateSystemID, ETRACKING_STATE state) {
		activity.velroraSDK.feedTrackingState(coordinateSystemID, state);
	}

	public static void tapSurface(ARViewActivity activity) {
		View surface = find(activity.getWindow().getDecorView());
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp, so they make an instant tap; if the window holds no
		// surface view, surface is null and this call throws.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	/**
	 * Searches depth-first, children in order, and returns null when no view matches.
	 */
	private static View find(View view) {
		if (view instanceof VelroraSurfaceView)
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
