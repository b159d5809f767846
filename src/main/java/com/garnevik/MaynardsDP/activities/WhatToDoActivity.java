/*
 * Instruction screen whose ready button reveals a Counter widget and starts its animation. When
 * the animation finishes, ExploreActivity opens with the same PACK_ID and CREATURE_ID, this screen
 * finishes, and the switch uses no transition.
 */
package com.garnevik.MaynardsDP.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnevik.MaynardsDP.R;
import com.garnevik.MaynardsDP.widgets.Counter;

public class WhatToDoActivity extends EasyTrackingActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        setContentView(R.layout.what_to_do);

        findViewById(R.id.ready).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Counter counter = (Counter) findViewById(R.id.counter);
                counter.setVisibility(View.VISIBLE);
                // The listener is set before animationStart, so the end callback is in place by
                // the time the count runs.
                counter.setAnimationEventListener(new Counter.AnimationEventListener() {
                    public void onAnimationFinished() {
                        Intent intent = new Intent(WhatToDoActivity.this, ExploreActivity.class);
                        intent.putExtra("PACK_ID", getIntent().getIntExtra("PACK_ID", 0));
                        intent.putExtra("CREATURE_ID", getIntent().getIntExtra("CREATURE_ID", 0));
                        startActivity(intent);
                        finish();
                        // Called right after finish, so the switch to the explore screen happens
                        // without an animated transition.
                        overridePendingTransition(0, 0);
                    }
                });
                counter.animationStart(0f, 4f, 4f);
            }
        });
    }
}
