/*
 * Robolectric tests of the scanning screen. The AR engine gets tracking states through ARInput
 * instead of a camera, and the main looper's virtual clock is advanced to run timers and widget
 * animations. Assets are extracted before each test so the engine finds its tracking
 * configuration. The tests follow a found pack to the result panel and character selection, the
 * 30-second timeout message, the stripes that cover the camera until the engine is ready, and the
 * return to Home. Preferences carries the stripes state between Scan and Home.
 */
package com.garnevik.MaynardsDP.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevik.MaynardsDP.Preferences;
import com.garnevik.MaynardsDP.R;
import com.velrora.sdk.ARInput;
import com.velrora.sdk.jni.ETRACKING_STATE;
import com.velrora.tools.io.AssetsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void extractAssets() throws Exception {
        // Runs before every test so that the files the scan screen loads are already on disk.
        AssetsManager.extractAllAssets(RuntimeEnvironment.getApplication(), false); // as Splash does
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle(); // runs the real-time widget animations to their end
    }

    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int imageRes(View parent, int id) {
        // getCreatedFromResId gives the drawable resource id the ImageView was set from, so the
        // panel title can be compared with R.drawable ids.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void drawFrame(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // Draws the whole window once into a throwaway bitmap the size of the decor view. The
        // screen must already be laid out, because createBitmap throws on a zero width or height.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void trackedPackShowsItsTextInsideTheCirclesThenOkOpensCharacterSelection() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // idle() lets any animation started by the click finish before the started intent is read.
        home.findViewById(R.id.discover).performClick();
        idle();
        Intent scanIntent = shadowOf(home).getNextStartedActivity();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        idle();
        View panel = scan.findViewById(R.id.greatPanel);

        ARInput.cameraSees(scan, 5, ETRACKING_STATE.ETS_FOUND); // not in the tracking configuration
        ARInput.cameraSees(scan, 3, ETRACKING_STATE.ETS_TRACKING); // not a new find
        // Neither of these calls counted as a find, so the prompt is still empty.
        assertEquals("", text(panel, R.id.pleaseSelectText));

        // A new FOUND for coordinate system 3 fills the prompt at once but keeps the panel
        // invisible until the circles finish.
        ARInput.cameraSees(scan, 3, ETRACKING_STATE.ETS_FOUND);
        assertTrue(text(panel, R.id.pleaseSelectText).startsWith("Please select a myth and monster for you"));
        assertEquals(View.INVISIBLE, panel.getVisibility());
        drawFrame(scan); // Robolectric draws no frames; the circles take the panel's picture in one
        // Three virtual seconds let the circles end; then they are gone and the panel shows with
        // the "great" title.
        wait(3);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.concentricCircles).getVisibility());
        assertEquals(R.drawable.txt_great, imageRes(panel, R.id.greatPanelTitle));

        scan.findViewById(R.id.ok).performClick();
        Intent select = shadowOf(scan).getNextStartedActivity();
        assertEquals(SelectCharacterActivity.class.getName(), select.getComponent().getClassName());
        // The pack id passed on is 2 while the coordinate system seen was 3, so Scan maps one to
        // the other.
        assertEquals(2, select.getIntExtra("PACK_ID", -1));
        // Scan finishes itself as it opens character selection.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void packFoundJustBeforeThePlayerLeavesEndsItsCirclesWhileAway() {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        idle();
        ARInput.cameraSees(controller.get(), 1, ETRACKING_STATE.ETS_FOUND);
        // Pausing and stopping right after the find means drawFrame is never called. The circles
        // must still end on their timer and hide.
        controller.pause().stop(); // no frame is drawn while the app is away
        wait(3);
        assertEquals(View.GONE, controller.get().findViewById(R.id.concentricCircles).getVisibility());
    }

    @Test
    public void theEngineIsReadyOnlyOnceTheSurfaceIsResumed() {
        // Only create and start run here: the surface is not resumed, so the engine is not ready
        // and the stripes stay up.
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).create().start();
        idle();
        View stripes = controller.get().findViewById(R.id.diagonalStripes);
        assertEquals(View.VISIBLE, stripes.getVisibility()); // covering the camera
        // Resuming and showing the activity readies the engine, and after idle the stripes are
        // gone.
        controller.resume().visible();
        idle();
        assertEquals(View.GONE, stripes.getVisibility());
    }

    @Test
    public void noPackFor30SecondsSaysUhOhThenScanningGoesOnAndBackReturnsHome() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)).setup().get();
        idle();
        View panel = scan.findViewById(R.id.greatPanel);
        // 29 s and then 1 s bracket the 30-second no-pack timeout: the panel is invisible just
        // before it and shows the "uh oh" title right at it.
        wait(29);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        wait(1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(R.drawable.txt_uhoh, imageRes(panel, R.id.greatPanelTitle));
        assertTrue(text(panel, R.id.pleaseSelectText).startsWith("Could not scan"));

        ARInput.cameraSees(scan, 3, ETRACKING_STATE.ETS_FOUND); // ignored while the message shows
        // OK on the timeout message only hides the panel and goes on scanning; it opens no
        // activity.
        scan.findViewById(R.id.ok).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertNull(shadowOf(scan).getNextStartedActivity());
        // A find after that is handled again, with the text for coordinate system 2.
        ARInput.cameraSees(scan, 2, ETRACKING_STATE.ETS_FOUND);
        assertTrue(text(panel, R.id.pleaseSelectText).startsWith("Please select a body bit"));

        // Back neither starts Home directly nor ends Scan at once; the stripes play over the
        // camera first.
        scan.onBackPressed();
        assertNull(shadowOf(scan).getNextStartedActivity());
        idle(); // the stripes cover the camera, then Scan ends
        assertTrue(scan.isFinishing());
        assertTrue(Preferences.isStripesAnimationInProgress()); // Home finishes the stripes

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get(); // plays them
        assertEquals(View.GONE, home.findViewById(R.id.diagonalStripes).getVisibility());
        assertFalse("a later return to Home (from How-to) plays no stripes", Preferences.isStripesAnimationInProgress());
    }
}
