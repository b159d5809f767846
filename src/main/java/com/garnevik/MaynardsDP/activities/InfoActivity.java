/*
 * Static info screen. Its home button plays the click and goes back, and each start sends an
 * app-view hit named "Info".
 */
package com.garnevik.MaynardsDP.activities;

import android.os.Bundle;
import android.view.View;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.garnevik.MaynardsDP.R;

public class InfoActivity extends EasyTrackingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Back finishes this activity and returns to the screen that opened it.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen name is set before the send so that the hit carries it.
        easyTracker.set(Fields.SCREEN_NAME, "Info");
        easyTracker.send(MapBuilder.createAppView().build());
    }
}
