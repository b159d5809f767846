/*
 * Stand-in for the AR SDK's debug logger, which is not rebuilt here: writes to the Android log when
 * logging is enabled.
 */
package com.velrora.sdk;

import android.util.Log;

public class VelroraDebug {
	private static final String TAG = "VelroraSDK";
	private static boolean enabled = false;

	public static void enableLogging(boolean enable) {
		enabled = enable;
	}

	public static void log(String message) {
		log(Log.INFO, message);
	}

	public static void log(int level, String message) {
		if (enabled)
			Log.println(level, TAG, String.valueOf(message));
	}

	public static void printStackTrace(int level, Throwable e) {
		if (enabled)
			Log.println(level, TAG, Log.getStackTraceString(e));
	}
}
