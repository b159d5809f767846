/*
 * Robolectric tests of the home screen. Each one builds HomeActivity through its lifecycle and
 * drives it by clicks, touches or direct calls. The main looper's virtual clock is then advanced
 * to check which activity is started next and which views show. The How-to test follows the intent
 * Home starts into a second activity built from that intent. The magnifying-glass test checks that
 * no main-thread task outlives the activity, and the stripes test measures the wall clock because
 * the stripes move on it.
 */
package com.garnevik.MaynardsDP.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garnevik.MaynardsDP.R;
import com.garnevik.MaynardsDP.widgets.DiagonalStripes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void howToLinkOpensTheWebPageAndHomeGoesBack() {
        // setup() takes the activity through create, start, resume and visible, so views exist and
        // listeners are attached before the click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.howto).performClick();
        // getNextStartedActivity pops the intent the activity asked to start; nothing is really
        // launched, so the next screen is built by hand from that intent.
        Intent howToIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(HowToActivity.class.getName(), howToIntent.getComponent().getClassName());

        // Building How-to from the captured intent gives it exactly what Home passed.
        HowToActivity howTo = Robolectric.buildActivity(HowToActivity.class, howToIntent).setup().get();
        howTo.findViewById(R.id.link).performClick();
        Intent page = shadowOf(howTo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("http://www.toyapp.example/ar"), page.getData());
        howTo.findViewById(R.id.home).performClick();
        // The home button finishes How-to instead of starting Home again.
        assertTrue(howTo.isFinishing());
    }

    @Test
    public void magnifyingGlassShowsAfterTenSecondsWithoutTouchesAndStopsWhenHomeCloses() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View glass = home.findViewById(R.id.magnifyingGlass);
        // Nine seconds, then a touch, then nine more: the touch must restart the ten-second
        // countdown, so 18 s after start but only 9 s after the touch the glass is still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN sent through the activity's dispatchTouchEvent is enough to count
        // as a touch.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.GONE, glass.getVisibility());

        // The glass then moves for ever, so only the task that shows it is run
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, glass.getVisibility());
        // Tearing Home down after the glass has shown must also stop its endless movement, which
        // the looper drain below checks.
        controller.pause().stop().destroy();
        assertTrue("nothing runs on after Home closes", mainThreadRunsOut());

        // A second Home, torn down before its ten seconds pass, must leave no pending task that
        // would show the glass later.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy(); // closed before the glass shows
        assertTrue("the glass is not shown after Home closes", mainThreadRunsOut());
    }

    /**
     * Runs queued main-looper tasks one at a time, at most 100, and reports whether the queue
     * emptied. The cap turns a task that keeps rescheduling itself into a false result instead of
     * a hang. getNextScheduledTaskTime is zero when nothing is scheduled.
     */
    private static boolean mainThreadRunsOut() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !main.getNextScheduledTaskTime().isZero(); i++) {
            main.runOneTask();
        }
        return main.getNextScheduledTaskTime().isZero();
    }

    @Test
    public void stripesStartedWithADelayRunTheirWholeDurationAfterIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DiagonalStripes stripes = (DiagonalStripes) home.findViewById(R.id.diagonalStripes);
        long started = System.currentTimeMillis();
        // With a 1000 ms start delay, the whole run must still follow the delay, so at least 2000
        // ms of wall time must pass before the stripes start Scan.
        stripes.animationStartDelayed(0f, 1f, 1f, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the stripes move on the wall clock
        assertTrue(System.currentTimeMillis() - started >= 2000);
        // When the stripes end, Home opens ScanActivity.
        assertEquals(ScanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
