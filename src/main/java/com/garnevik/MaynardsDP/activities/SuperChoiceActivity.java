/*
 * Confirmation screen that shows the silhouette chosen on the previous screen, taken from RES_ID.
 * Its OK button forwards the PACK_ID and CREATURE_ID it received (each defaulting to 0) to
 * WhatToDoActivity and finishes, so Back skips this screen.
 */
package com.garnevik.MaynardsDP.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.analytics.tracking.android.MapBuilder;
import com.garnevik.MaynardsDP.R;

public class SuperChoiceActivity extends EasyTrackingActivity {

	@Override
	protected void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );

		setContentView( R.layout.super_choice );

		// RES_ID carries the drawable id of the silhouette picked in SelectCharacterActivity.
		int resId = getIntent().getIntExtra("RES_ID", 0);
		((ImageView) findViewById( R.id.character )).setImageResource( resId );

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Intent intent = new Intent(SuperChoiceActivity.this, WhatToDoActivity.class);
                intent.putExtra("PACK_ID", getIntent().getIntExtra("PACK_ID", 0));
                // Both ids are only passed through unchanged; this screen reads neither of them.
                intent.putExtra("CREATURE_ID", getIntent().getIntExtra("CREATURE_ID", 0));
                startActivity(intent);
                finish();
            }
        });
	}

    @Override
    protected void onStart() {
        super.onStart();

        easyTracker.set("&cd", "Character confirmation");
        easyTracker.send(MapBuilder.createAppView().build());
    }
}
