package com.garnevik.MaynardsDP;

import android.app.Application;

import facebook.standin.GraphApiStandIn;

/**
 * The application on the test host: it points the Facebook SDK at the loopback Graph stand-in
 * before any screen starts, so that the SDK's own requests stay on this machine.
 */
public class StandInApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            GraphApiStandIn.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
