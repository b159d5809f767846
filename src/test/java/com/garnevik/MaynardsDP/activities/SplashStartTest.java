/*
 * Robolectric tests of the app's start. The splash screen extracts assets on a background thread
 * and, after two seconds, opens Home and finishes. The first test waits for both the real
 * extraction and the virtual timer, then builds Home from the started intent and checks its button
 * labels. The second test checks that a splash destroyed early starts nothing, even once
 * extraction is done.
 */
package com.garnevik.MaynardsDP.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.garnevik.MaynardsDP.R;
import com.velrora.tools.io.AssetsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app's start: `mvn -q test -Dtest=SplashStartTest` runs it and reports the screen reached. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void splashExtractsTheAssetsThenOpensHomeAfterTwoSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash layout, including its top stripe, is in place right after setup.
        assertNotNull(shadowOf(splash).getContentView().findViewById(R.id.stripe_top));

        // 1.9 s of virtual time is just short of the two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull("Home opens only after 2 s", shadowOf(splash).getNextStartedActivity());

        Intent next = null;
        // At most 200 rounds of a 20 ms real sleep and 100 ms of virtual time, so about 4 s real
        // and 20 s virtual, before the test gives up.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20); // the assets are extracted on a background thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("Home opened", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // By this point extraction has written the tracking configuration to the asset path.
        assertTrue(new File(AssetsManager.getAssetPath("TrackingData_MarkerlessFast.xml")).isFile());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        StringBuilder buttons = new StringBuilder();
        // Joins the five button labels with ", ", with nothing before the first one.
        for (int id : new int[] { R.id.discover, R.id.info, R.id.howto, R.id.facebook, R.id.twitter }) {
            buttons.append(buttons.length() == 0 ? "" : ", ").append(((TextView) home.findViewById(id)).getText());
        }
        assertEquals("Discover, Info, How to, Facebook, Twitter", buttons.toString());
        System.out.println("Started SplashActivity; reached " + home.getClass().getSimpleName()
                + " (layout home) with buttons: " + buttons);
    }

    @Test
    public void leavingDuringTheSplashOpensNoHome() throws Exception {
        // The splash goes through pause, stop and destroy straight after setup, well before its
        // two seconds end.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        CountDownLatch extracted = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(extracted::countDown); // runs once the splash's extraction is done
        // Waits at most 10 real seconds; await returns false on a timeout, which fails the test.
        assertTrue(extracted.await(10, TimeUnit.SECONDS));
        // Three virtual seconds pass the two-second mark, so a timer still alive after destroy
        // would start Home here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
