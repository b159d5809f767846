/*
 * Shows one creature in augmented reality and quizzes the user on its name. Pack and creature
 * indices come from the intent. loadContents places the model and plays the creature's sound,
 * while AnswerPages draws the quiz and fact pages and calls back here as the AnswerListener. A
 * wrong answer is dropped and the answers are shown again. A right one opens the facts page, where
 * each fact swaps the main model for a part model until the fact is closed, and done returns to
 * HomeActivity.
 */
package com.garnevik.MaynardsDP.activities;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.garnevik.MaynardsDP.AnswerPages;
import com.garnevik.MaynardsDP.Game;
import com.garnevik.MaynardsDP.R;
import com.velrora.sdk.ARViewActivity;
import com.velrora.sdk.jni.IGeometry;
import com.velrora.sdk.jni.IVelroraSDKCallback;
import com.velrora.sdk.jni.Rotation;
import com.velrora.sdk.jni.Vector3d;
import com.velrora.tools.io.AssetsManager;

import java.util.ArrayList;
import java.util.Arrays;

public class ExploreActivity extends ARViewActivity implements AnswerPages.AnswerListener
{
    private IVelroraSDKCallback mSDKCallback;

    private Game.Creature creature;
    IGeometry mModel;
    /**
     * Holds part models by fact index (factNumber - 1); each is created the first time it is shown
     * and reused after that.
     */
    IGeometry[] mPartModels = new IGeometry[5];

    private AnswerPages answerPages;
    private ArrayList<String> otherAnswers;
    /**
     * Set when the quiz is dismissed, so that a tap on the model can reopen it.
     */
    private boolean quizClosed = false;
    /**
     * 1-based number of the fact offered next; it wraps back to 1 after the last fact.
     */
    private int factNumber = 1;

    SoundPool soundPool;
    int clickSoundId;
    int correctSoundId;
    int wrongSoundId;
    MediaPlayer creatureSound;

    EasyTracker easyTracker;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        // Missing extras fall back to index 0, the first pack or creature.
        Game.Pack pack = Game.packs[getIntent().getIntExtra("PACK_ID", 0)];
        creature = pack.creatures[getIntent().getIntExtra("CREATURE_ID", 0)];
        // Copied into an ArrayList because Arrays.asList is fixed-size and onWrongAnswer removes
        // from it.
        otherAnswers = new ArrayList<String>(Arrays.asList(pack.getOtherAnswers(creature.name)));

        mSDKCallback = new IVelroraSDKCallback() {
            @Override
            public void onSDKReady() {
                // The first answer page appears only once the SDK reports that it is ready.
                answerPages.showAnswerPage(otherAnswers, true);
            }
        };

        // Two streams, so a click and an answer sound can overlap.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(this, R.raw.button20, 1);
        correctSoundId = soundPool.load(this, R.raw.correct_answer, 1);
        wrongSoundId = soundPool.load(this, R.raw.wrong_answer, 1);

        easyTracker = EasyTracker.getInstance(this);
        answerPages = new AnswerPages(this, (RelativeLayout) mGUIView.findViewById(R.id.overlay), creature.name, this, easyTracker);
    }

    @Override
    protected void onStart() {
        super.onStart();
        easyTracker.activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        easyTracker.activityStop(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        mSDKCallback.delete();
        mSDKCallback = null;

        soundPool.release();
        // creatureSound is still null if loadContents never ran.
        if (creatureSound != null) {
            creatureSound.release();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back goes to the answer pages instead of closing the activity.
        answerPages.onBackPressed();
    }

    @Override
    protected int getGUILayout()
    {
        return R.layout.explore;
    }

    @Override
    protected IVelroraSDKCallback getVelroraSDKCallbackHandler()
    {
        return mSDKCallback;
    }

    @Override
    protected void loadContents()
    {
        Game.FinalModelAdjustments adjustments = creature.modelAdjustments;
        // Placement comes from modelAdjustments: scale, an x/y offset, and a z rotation given in
        // degrees and turned into radians.
        mModel = velroraSDK.createGeometry(AssetsManager.getAssetPath(creature.modelFileName));
        mModel.setScale(adjustments.scale);
        mModel.setTranslation(new Vector3d(adjustments.offsetX, adjustments.offsetY, 0f));
        mModel.setRotation(new Rotation(0f, 0f, (float) Math.toRadians(adjustments.rotation)));
        // The idle animation repeats only when needsAnimationRepeat is set.
        mModel.startAnimation("idle", creature.needsAnimationRepeat);

        creatureSound = MediaPlayer.create(this, creature.soundResourceId);
        creatureSound.start();
    }

    @Override
    protected void onGeometryTouched(IGeometry geometry)
    {
        // Reopens only after a cancel, so taps while the quiz is open do nothing.
        if (quizClosed) {
            quizClosed = false;
            answerPages.showAnswerPage(otherAnswers, true);
        }
    }

    private void showPartModel(int part) {
        if (mPartModels[part] == null) {
            mPartModels[part] = velroraSDK.createGeometry(AssetsManager.getAssetPath(creature.partModelFileNames[part]));
            mPartModels[part].setScale(creature.partModelScales[part]);
        }
        mPartModels[part].setVisible(true);
        // The main model is hidden while a part model is shown; onDoneViewingFact reverses this.
        mModel.setVisible(false);
    }

    @Override
    public void onButtonClick() {
        soundPool.play(clickSoundId, 0.5f, 0.5f, 0, 0, 1);
    }

    @Override
    public void onCorrectAnswerScreenEntered() {
        soundPool.play(correctSoundId, 1, 1, 1, 0, 1);
    }

    @Override
    public void onWrongAnswerScreenEntered() {
        soundPool.play(wrongSoundId, 1, 1, 1, 0, 1);
    }

    @Override
    public void onCorrectAnswer() {
        // factNumber is not reset here, so the facts page offers the fact reached so far.
        answerPages.showFactsPage(getSupportFragmentManager(), factNumber);
    }

    @Override
    public void onWrongAnswer(String wrongAnswer) {
        // The list shrinks with each miss, for example from 4 answers to 3 after one wrong guess.
        otherAnswers.remove(wrongAnswer);
        answerPages.showAnswerPage(otherAnswers, true);
    }

    @Override
    public void onShowNextFact() {
        answerPages.showFactPopup(getSupportFragmentManager(), factNumber, creature.facts[factNumber - 1]);
        showPartModel(factNumber - 1);
    }

    @Override
    public void onDoneViewingFact() {
        mPartModels[factNumber - 1].setVisible(false);
        mModel.setVisible(true);
        // 1-based wrap-around: with 3 facts the sequence runs 1→2, 2→3, then 3→3%3+1=1.
        factNumber = factNumber % creature.facts.length + 1;
        answerPages.showFactsPage(getSupportFragmentManager(), factNumber);
    }

    @Override
    public void onDoneExploring() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing HomeActivity and removes the screens
        // above it instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onAnswerCancelled() {
        quizClosed = true;
    }
}
