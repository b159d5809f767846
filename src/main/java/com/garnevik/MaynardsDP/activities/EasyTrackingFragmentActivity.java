/*
 * Gives the support library's FragmentActivity the same setup as EasyTrackingActivity, so
 * subclasses can use support fragments. Each start and stop is reported to EasyTracker, and a
 * one-stream SoundPool holds the click sound. The pool is created in onCreate and released in
 * onDestroy.
 */
package com.garnevik.MaynardsDP.activities;

import android.support.v4.app.FragmentActivity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;
import com.garnevik.MaynardsDP.R;

/** A fragment activity that reports its start and stop to the tracker and plays the click sound. */
public class EasyTrackingFragmentActivity extends FragmentActivity {

    protected EasyTracker easyTracker;

    private SoundPool soundPool;
    private int clickSoundId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        easyTracker = EasyTracker.getInstance(this);
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Loading is asynchronous, so an early playClickSound may be silent.
        clickSoundId = soundPool.load(this, R.raw.button20, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        easyTracker.activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        easyTracker.activityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    protected void playClickSound() {
        // Half volume on both channels, priority 0, no loop, normal rate.
        soundPool.play(clickSoundId, 0.5f, 0.5f, 0, 0, 1);
    }
}
