/*
 * Runs the pack-scanning screen. The AR SDK tracks the camera image against a tracking
 * configuration loaded in loadContents, and the first target reported as found decides which pack
 * the user holds. The lifecycle methods wire the stripe and circle animation widgets and the
 * shared greatPanel. That panel shows either the success text or, after 30 seconds without a scan,
 * a retry message. The scanned and uhOhMessageVisible flags gate tracking events, and the handler
 * carries the retry timer, which a scan or onStop cancels and the retry OK button restarts.
 * Confirming a success passes the derived pack index on to SelectCharacterActivity.
 */
package com.garnevik.MaynardsDP.activities;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.garnevik.MaynardsDP.Game;
import com.garnevik.MaynardsDP.Preferences;
import com.garnevik.MaynardsDP.R;
import com.garnevik.MaynardsDP.widgets.ConcentricCircles;
import com.garnevik.MaynardsDP.widgets.DiagonalStripes;
import com.garnevik.MaynardsDP.widgets.TextView;
import com.velrora.sdk.ARViewActivity;
import com.velrora.sdk.VelroraDebug;
import com.velrora.sdk.jni.ETRACKING_STATE;
import com.velrora.sdk.jni.EVISUAL_SEARCH_STATE;
import com.velrora.sdk.jni.IGeometry;
import com.velrora.sdk.jni.IVelroraSDKCallback;
import com.velrora.sdk.jni.IVisualSearchCallback;
import com.velrora.sdk.jni.ImageStruct;
import com.velrora.sdk.jni.TrackingValuesVector;
import com.velrora.sdk.jni.VisualSearchResponseVector;
import com.velrora.tools.io.AssetsManager;

public class ScanActivity extends ARViewActivity
{
    /**
     * Both callbacks are kept in fields so onDestroy can delete them; the SDK callback is handed
     * out through getVelroraSDKCallbackHandler.
     */
    private VelroraSDKCallbackHandler mSDKCallback;
    private VisualSearchCallbackHandler mVisualSearchCallback;

    private IGeometry mModel;

    /**
     * Set by the first found target and never cleared, so later tracking events in this instance
     * are ignored.
     */
    private boolean scanned = false;
    private DiagonalStripes diagonalStripes;
    private ConcentricCircles concentricCircles;
    /**
     * Created on the main thread, so delayed runnables run there; removeCallbacksAndMessages(null)
     * on it cancels the pending retry message.
     */
    private Handler handler = new Handler();
    private View greatPanel;
    /**
     * Zero-based pack index, taken from the tracking coordinate system id minus one.
     */
    private int packId;

    SoundPool soundPool;
    int clickSoundId;

    EasyTracker easyTracker;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        // Only the visual search callback is registered here; the SDK callback is returned from
        // getVelroraSDKCallbackHandler instead.
        mSDKCallback = new VelroraSDKCallbackHandler();
        mVisualSearchCallback = new VisualSearchCallbackHandler();
        velroraSDK.registerVisualSearchCallback(mVisualSearchCallback);

        Preferences.initialize(this);

        // At most one stream plays at a time; load returns the sound id that playClickSound uses.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(this, R.raw.button20, 1);

        easyTracker = EasyTracker.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        String facebookID = getResources().getString(R.string.fb_app_id);
        AppEventsLogger.activateApp(this, facebookID);
    }

    @Override
    protected void onStart() {
        super.onStart();

        easyTracker.activityStart(this);
        easyTracker.set("&cd", "Pack scan");
        easyTracker.send(MapBuilder.createAppView().build());

        // Views are looked up in mGUIView on each start; the stripes are shown, and their listener
        // hides them when the intro animation started in onSDKReady ends.
        diagonalStripes = (DiagonalStripes) mGUIView.findViewById(R.id.diagonalStripes);
        diagonalStripes.setVisibility(View.VISIBLE);
        diagonalStripes.setAnimationEventListener(new DiagonalStripes.AnimationEventListener() {
            @Override
            public void onAnimationFinished() {
                diagonalStripes.setVisibility(View.GONE);
            }
        });

        concentricCircles = (ConcentricCircles) mGUIView.findViewById(R.id.concentricCircles);
        concentricCircles.setVisibility(View.VISIBLE);
        // When the delayed success animation ends, the circles are hidden and reset, the panel
        // filled in onTrackingEvent is shown, and the scan event and the "Pack success" screen
        // view are sent with the pack name.
        concentricCircles.setAnimationEventListener(new ConcentricCircles.AnimationEventListener() {
            @Override
            public void onAnimationFinished() {
                concentricCircles.setVisibility(View.GONE);
                concentricCircles.reset();
                greatPanel.setVisibility(View.VISIBLE);
                easyTracker.send(MapBuilder.createEvent("Scan", "scan", Game.packIdToName(packId), null).build());
                easyTracker.set("&cd", "Pack success");
                easyTracker.send(MapBuilder.createAppView().build());
            }
        });

        // Must be found before showUhOhMessageDelayed and before any tracking event uses it; it is
        // hidden and given the forward listener, so each start begins in the waiting state.
        greatPanel = mGUIView.findViewById(R.id.greatPanel);
        greatPanel.setVisibility(View.INVISIBLE);
        uhOhMessageVisible = false;
        greatPanel.findViewById(R.id.ok).setOnClickListener(toNextActivityMovingOkButtonListener);
        // Retry timer: 30000 ms with no found target shows the retry panel; onStop cancels it and
        // the next onStart posts it again.
        showUhOhMessageDelayed(30000);
    }

    /**
     * While true, onTrackingEvent ignores targets, so a scan cannot replace the retry message
     * while the user is reading it.
     */
    private boolean uhOhMessageVisible;

    /**
     * Reuses greatPanel with retry text and title and swaps the OK listener to
     * uhOhHidingOkButtonListener, so OK dismisses the panel instead of leaving the screen.
     */
    private void showUhOhMessageDelayed(int delay) {
        handler.postDelayed(new Runnable() {
            public void run() {
                uhOhMessageVisible = true;
                ((TextView) greatPanel.findViewById(R.id.pleaseSelectText)).setText("Could not scan the Maynards Discovery Patch Pack.\nCan you scan the front of the pack please?");
                ((ImageView) greatPanel.findViewById(R.id.greatPanelTitle)).setImageResource(R.drawable.txt_uhoh);
                greatPanel.findViewById(R.id.ok).setOnClickListener(uhOhHidingOkButtonListener);
                greatPanel.setVisibility(View.VISIBLE);
            }
        }, delay);
    }

    protected void playClickSound() {
        // Half volume on both channels, priority 0, no loop, normal rate.
        soundPool.play(clickSoundId, 0.5f, 0.5f, 0, 0, 1);
    }

    @Override
    public void onStop() {
        super.onStop();
        easyTracker.activityStop(this);
        // Drops the pending retry message so it never fires while the screen is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Deleted after the superclass teardown and then nulled, so getVelroraSDKCallbackHandler
        // returns null from then on.
        mSDKCallback.delete();
        mSDKCallback = null;

        mVisualSearchCallback.delete();
        mVisualSearchCallback = null;

        soundPool.release();
    }

    @Override
    public void onBackPressed() {
        // Back replays the stripe animation, records in Preferences that it is running, and
        // replaces the hiding listener with one that finishes without a transition, so the screen
        // closes only when the animation ends.
        diagonalStripes.setPhase(-1);
        diagonalStripes.setVisibility(View.VISIBLE);
        diagonalStripes.animationStart(-1f, 0f, 1f);
        Preferences.setStripesAnimationInProgress(true);
        diagonalStripes.setAnimationEventListener(new DiagonalStripes.AnimationEventListener() {
            @Override
            public void onAnimationFinished() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    protected int getGUILayout()
    {
        return R.layout.scan;
    }

    @Override
    protected void loadContents()
    {
        try
        {
            // The configuration path is resolved through AssetsManager; any exception is only
            // logged, and the screen stays open.
            String trackingConfigFile = AssetsManager.getAssetPath("TrackingData_MarkerlessFast.xml");
            boolean result = velroraSDK.setTrackingConfiguration(trackingConfigFile);
            VelroraDebug.log("Tracking data loaded: " + result);
        }
        catch (Exception e)
        {
            VelroraDebug.log(Log.ERROR, e.getMessage());
        }
    }

    @Override
    protected void onGeometryTouched(IGeometry geometry)
    {

    }

    @Override
    protected IVelroraSDKCallback getVelroraSDKCallbackHandler()
    {
        return mSDKCallback;
    }

    final class VelroraSDKCallbackHandler extends IVelroraSDKCallback
    {
        @Override
        public void onSDKReady()
        {
            // show GUI
            VelroraDebug.log("The SDK is ready");
            // Starts the intro stripe animation once the SDK is ready; the listener set in onStart
            // hides the stripes when it ends.
            diagonalStripes.animationStart(0f, 1f, 1f);
        }

        @Override
        public void onAnimationEnd(IGeometry geometry, String animationName)
        {
            VelroraDebug.log("animation ended" + animationName);
        }

        @Override
        public void onMovieEnd(IGeometry geometry, String name)
        {
            VelroraDebug.log("movie ended" + name);
        }

        @Override
        public void onNewCameraFrame(ImageStruct cameraFrame)
        {
            VelroraDebug.log("a new camera frame image is delivered" + cameraFrame.getTimestamp());
        }

        @Override
        public void onCameraImageSaved(String filepath)
        {
            VelroraDebug.log("a new camera frame image is saved to" + filepath);
        }

        @Override
        public void onScreenshotImage(ImageStruct image)
        {
            VelroraDebug.log("screenshot image is received" + image.getTimestamp());
        }

        @Override
        public void onScreenshotSaved(String filepath)
        {
            VelroraDebug.log("screenshot image is saved to" + filepath);
        }

        @Override
        public void onTrackingEvent(TrackingValuesVector trackingValues) {
            // Events are dropped once a pack has been scanned or while the retry message is shown.
            if (!scanned && !uhOhMessageVisible) {
                for (int i = 0; i < trackingValues.size(); i++) {
                    if (trackingValues.get(i).getState() == ETRACKING_STATE.ETS_FOUND) {
                        scanned = true;
                        // Coordinate system ids start at 1, so id 1 gives pack 0 and id 3 gives
                        // pack 2.
                        packId = trackingValues.get(i).getCoordinateSystemID() - 1;

                        concentricCircles.setInnerView(greatPanel);
                        // The success panel appears inside the circles after a 3000 ms delay;
                        // cancelling the handler stops the retry timer so it cannot cover the
                        // success panel.
                        concentricCircles.animationStartDelayed(0f, 1f, 1f, 3000);
                        handler.removeCallbacksAndMessages(null);

                        String animal;
                        // Packs 1, 2 and 3 each get their own wording; pack 0 and any other value
                        // fall back to "an animal". For example, id 3 gives pack 2 and "a myth and
                        // monster".
                        switch (packId) {
                            case 1:
                                animal = "a body bit";
                                break;

                            case 2:
                                animal = "a myth and monster";
                                break;

                            case 3:
                                animal = "a mini creature";
                                break;

                            default:
                                animal = "an animal";
                                break;
                        }

                        // Text and title are set on every scan, overwriting any retry text left in
                        // the shared panel.
                        String text = String.format("Please select %s for you and\nyour family to explore & discover", animal);
                        ((TextView) greatPanel.findViewById(R.id.pleaseSelectText)).setText(text);
                        ((ImageView) greatPanel.findViewById(R.id.greatPanelTitle)).setImageResource(R.drawable.txt_great);

                        // Stops at the first found entry, so later entries in the same event
                        // cannot change packId.
                        break;
                    }
                }
            }
        }
        @Override
        public void onInstantTrackingEvent(boolean success, String file)
        {
            if (success) {
                VelroraDebug.log("Instant 3D tracking is successful");
            }
        }
    }

    final class VisualSearchCallbackHandler extends IVisualSearchCallback
    {
        @Override
        public void onVisualSearchResult(VisualSearchResponseVector response, int errorCode)
        {
            // Error code 0 is logged as a success; other codes are ignored, since the visual
            // search results take no part in the scan.
            if (errorCode == 0) {
                VelroraDebug.log("Visual search is successful");
            }
        }

        @Override
        public void onVisualSearchStatusChanged(EVISUAL_SEARCH_STATE state)
        {
            VelroraDebug.log("The current visual search state is: " + state);
        }
    }


    /**
     * OK after a successful scan plays the click, passes the pack index as PACK_ID and finishes,
     * so Back does not return to scanning.
     */
    View.OnClickListener toNextActivityMovingOkButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playClickSound();
            Intent intent = new Intent(ScanActivity.this, SelectCharacterActivity.class);
            intent.putExtra("PACK_ID", packId);
            startActivity(intent);
            finish();
        }
    };

    /**
     * OK on the retry message hides the panel, restores the forward listener, re-enables scanning
     * and restarts the 30 s timer.
     */
    View.OnClickListener uhOhHidingOkButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playClickSound();
            greatPanel.setVisibility(View.INVISIBLE);
            greatPanel.findViewById(R.id.ok).setOnClickListener(toNextActivityMovingOkButtonListener);
            uhOhMessageVisible = false;
            showUhOhMessageDelayed(30000);
        }
    };
}
