package com.garnevik.MaynardsDP.activities;

import static com.garnevik.MaynardsDP.activities.ScanTest.idle;
import static com.garnevik.MaynardsDP.activities.ScanTest.imageRes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnevik.MaynardsDP.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void nextAndSelectThenOkAndReadyOpenExploreWithPackAndCreature() {
        SelectCharacterActivity select = start(SelectCharacterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCharacterActivity.class).putExtra("PACK_ID", 2));
        assertEquals(2, ((ViewPager) select.findViewById(R.id.pager)).getAdapter().getCount()); // Yeti, Unicorn
        select.findViewById(R.id.next).performClick();
        select.findViewById(R.id.select).performClick();

        SuperChoiceActivity superChoice = start(SuperChoiceActivity.class, shadowOf(select).getNextStartedActivity());
        assertEquals(R.drawable.misc_character04_unicorn, imageRes(superChoice.getWindow().getDecorView(), R.id.character));
        superChoice.findViewById(R.id.ok).performClick();

        WhatToDoActivity whatToDo = start(WhatToDoActivity.class, shadowOf(superChoice).getNextStartedActivity());
        whatToDo.findViewById(R.id.ready).performClick();
        assertEquals(View.VISIBLE, whatToDo.findViewById(R.id.counter).getVisibility());
        assertNull(shadowOf(whatToDo).getNextStartedActivity()); // 3, 2, 1 first
        idle();
        Intent explore = shadowOf(whatToDo).getNextStartedActivity();
        assertEquals(ExploreActivity.class.getName(), explore.getComponent().getClassName());
        assertEquals(2, explore.getIntExtra("PACK_ID", -1));
        assertEquals(1, explore.getIntExtra("CREATURE_ID", -1));
    }
}
