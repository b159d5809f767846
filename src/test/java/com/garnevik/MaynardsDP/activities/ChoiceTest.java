/*
 * Robolectric test of the path from choosing a character to the AR screen. It runs
 * SelectCharacterActivity for pack 2, then SuperChoiceActivity, then WhatToDoActivity with its
 * countdown, and ends at an intent for ExploreActivity. Each step builds the next activity from
 * the intent the previous one started.
 */
package com.garnevik.MaynardsDP.activities;

import static com.garnevik.MaynardsDP.activities.ScanTest.idle;
import static com.garnevik.MaynardsDP.activities.ScanTest.imageRes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnevik.MaynardsDP.Game;
import com.garnevik.MaynardsDP.R;
import com.garnevik.MaynardsDP.widgets.Counter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTest {

    /**
     * Fails at once if the previous screen started some other activity, instead of building the
     * wrong one.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void nextAndSelectThenOkAndReadyOpenExploreWithPackAndCreature() {
        ActivityController<SelectCharacterActivity> controller = Robolectric.buildActivity(SelectCharacterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCharacterActivity.class).putExtra("PACK_ID", 2)).setup();
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.pager)).getAdapter().getCount()); // Yeti, Unicorn
        controller.get().findViewById(R.id.next).performClick();

        // recreate runs a full destroy and create; the checks below prove that the page chosen by
        // next, index 1, survives it.
        SelectCharacterActivity select = controller.recreate().get(); // the device is turned: the pages come back
        ViewPager pager = (ViewPager) select.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        Set<Integer> silhouettes = new HashSet<Integer>();
        // With two pages both are children of the pager, so the set must hold both silhouettes in
        // any order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            silhouettes.add(imageRes(pager.getChildAt(i), R.id.character));
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(Game.packs[2].creatures[0].silhouetteResourceId,
                Game.packs[2].creatures[1].silhouetteResourceId)), silhouettes);
        select.findViewById(R.id.select).performClick();

        SuperChoiceActivity superChoice = start(SuperChoiceActivity.class, shadowOf(select).getNextStartedActivity());
        // Selecting page 1 of pack 2 shows the unicorn picture on the next screen.
        assertEquals(R.drawable.misc_character04_unicorn, imageRes(superChoice.getWindow().getDecorView(), R.id.character));
        superChoice.findViewById(R.id.ok).performClick();

        WhatToDoActivity whatToDo = start(WhatToDoActivity.class, shadowOf(superChoice).getNextStartedActivity());
        whatToDo.findViewById(R.id.ready).performClick();
        assertEquals(View.VISIBLE, whatToDo.findViewById(R.id.counter).getVisibility());
        assertNull(shadowOf(whatToDo).getNextStartedActivity()); // 3, 2, 1 first
        // After ScanTest.idle the countdown is expected to have run to its end, which the checks
        // below rely on.
        idle();
        Counter counter = (Counter) whatToDo.findViewById(R.id.counter);
        counter.setPhase(4.1f); // a late last frame: the count has passed its end
        final int[] backgroundAlpha = { -1 };
        // This Canvas records the alpha of the paint passed to drawBitmap. The last bitmap drawn
        // decides the value, and -1 remains if none is drawn.
        counter.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                backgroundAlpha[0] = paint.getAlpha();
            }
        });
        assertEquals("the blue background has faded out", 0, backgroundAlpha[0]);
        Intent explore = shadowOf(whatToDo).getNextStartedActivity();
        assertEquals(ExploreActivity.class.getName(), explore.getComponent().getClassName());
        // The started screen carries pack 2 and creature 1, the unicorn page chosen above.
        assertEquals(2, explore.getIntExtra("PACK_ID", -1));
        assertEquals(1, explore.getIntExtra("CREATURE_ID", -1));
    }
}
