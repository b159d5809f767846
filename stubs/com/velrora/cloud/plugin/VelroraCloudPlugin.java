/*
 * Stand-in for the AR SDK's cloud plugin entry point, which is not rebuilt here: logging and the
 * one data manager, data source and sensors manager of the process.
 */
package com.velrora.cloud.plugin;

import android.content.Context;
import android.util.Log;

import com.velrora.cloud.plugin.data.VelroraCloudDataManager;
import com.velrora.cloud.plugin.data.VelroraCloudDataSource;
import com.velrora.sdk.SensorsComponentAndroid;

public class VelroraCloudPlugin {
	private static final String TAG = "VelroraCloudPlugin";

	private static VelroraCloudDataManager mDataManager;
	private static VelroraCloudDataSource mDataSource;
	private static SensorsComponentAndroid mSensorsManager;

	public static void log(String message) {
		log(Log.DEBUG, message);
	}

	public static void log(int level, String message) {
		Log.println(level, TAG, String.valueOf(message));
	}

	public static void log(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static synchronized VelroraCloudDataManager getDataManager() {
		if (mDataManager == null)
			mDataManager = new VelroraCloudDataManager();
		return mDataManager;
	}

	public static synchronized VelroraCloudDataSource getDataSource() {
		if (mDataSource == null)
			mDataSource = new VelroraCloudDataSource(getDataManager());
		return mDataSource;
	}

	public static synchronized SensorsComponentAndroid getSensorsManager(Context context) {
		if (mSensorsManager == null)
			mSensorsManager = new SensorsComponentAndroid(context.getApplicationContext());
		return mSensorsManager;
	}

	/** Restarts the sensors. The stand-in has none to restart; the held location stays. */
	public static void resetSensorsManager() {
	}
}
