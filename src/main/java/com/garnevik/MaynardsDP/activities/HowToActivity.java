/*
 * Shows the how-to screen. Its link button opens a web page through an ACTION_VIEW intent, and its
 * home button goes back as the system back key does; both play the click sound first.
 */
package com.garnevik.MaynardsDP.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.garnevik.MaynardsDP.R;

public class HowToActivity extends EasyTrackingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howto);

        findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.toyapp.example/ar")));
            }
        });

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                onBackPressed();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports a Help screen view to analytics each time the activity starts, not only when it
        // is created.
        easyTracker.set(Fields.SCREEN_NAME, "Help");
        easyTracker.send(MapBuilder.createAppView().build());
    }
}
