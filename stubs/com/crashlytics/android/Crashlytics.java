/*
 * Stand-in for the Crashlytics crash reporter, which no registry serves and whose server is not
 * rebuilt: starting it only says so in the log.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    public static void start(Context context) {
        Log.i("Crashlytics", "started for " + context.getPackageName());
    }
}
