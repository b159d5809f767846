/*
 * Drives ExploreActivity under Robolectric for two creatures, one whose idle animation loops and
 * one whose does not. It checks the model's file, scale, offset and loop flag and the creature
 * sound, then walks the quiz and facts flow through button clicks. The tests read package-private
 * fields of the activity (mModel, mPartModels, soundPool, creatureSound) directly. setUp prepares
 * the assets and media info that the activity's loading needs.
 */
package com.garnevik.MaynardsDP.activities;

import static com.garnevik.MaynardsDP.activities.ScanTest.idle;
import static com.garnevik.MaynardsDP.activities.ScanTest.imageRes;
import static com.garnevik.MaynardsDP.activities.ScanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnevik.MaynardsDP.Game;
import com.garnevik.MaynardsDP.R;
import com.velrora.sdk.ARInput;
import com.velrora.sdk.jni.IGeometry;
import com.velrora.sdk.jni.VelroraSDKJNI;
import com.velrora.tools.io.AssetsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    // pack, creature: Giraffe (animals, animation repeats) and Skull (body bits, it doesn't)
    static final int[][] CREATURES = { { 0, 0 }, { 1, 0 } };

    @Before
    public void setUp() throws Exception {
        // Model files are loaded from extracted asset paths, so the assets must exist before any
        // activity is built.
        AssetsManager.extractAllAssets(RuntimeEnvironment.getApplication(), false);
        // Gives every data source a 1000 ms duration and no preparation delay, so that
        // creatureSound can be created and started.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static ExploreActivity explore(int[] c) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreActivity.class)
                .putExtra("PACK_ID", c[0]).putExtra("CREATURE_ID", c[1]);
        // setup runs create, start and resume. After idle the first answer page is expected to be
        // up, since both tests click an answer straight away.
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class, intent).setup().get();
        idle();
        return explore;
    }

    private static List<TextView> answers(ExploreActivity explore) {
        List<TextView> answers = new ArrayList<TextView>();
        // Answer buttons are looked up by id; a missing one means fewer answers remain or the quiz
        // is closed.
        for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 })
            if (explore.findViewById(id) != null)
                answers.add((TextView) explore.findViewById(id));
        return answers;
    }

    /**
     * With right set to false, returns the first button whose text is not the creature's name,
     * which is a wrong answer.
     */
    private static TextView answer(ExploreActivity explore, String name, boolean right) {
        for (TextView answer : answers(explore))
            if (answer.getText().toString().equals(name) == right)
                return answer;
        throw new AssertionError("no such answer");
    }

    private static boolean played(ExploreActivity explore, int sound) {
        // The check is by raw resource id, matching the ids passed to soundPool.load.
        return shadowOf(explore.soundPool).wasResourcePlayed(sound);
    }

    @Test
    public void modelAndSoundThenWrongAnswerLeavesItOutAndRightAnswerLeadsToFacts() {
        for (int[] c : CREATURES) {
            Game.Creature creature = Game.packs[c[0]].creatures[c[1]];
            ExploreActivity explore = explore(c);
            assertTrue(explore.mModel.getFilePath().endsWith(creature.modelFileName));
            assertEquals(c[0] == 0 ? 17.5f : 10f, explore.mModel.getScale().getY(), 0);
            assertEquals(c[0] == 0 ? -0.09f : 0f, explore.mModel.getTranslation().getX(), 0);
            // The loop flag is read from the SDK's model object; only the pack 0 creature repeats
            // its animation.
            IGeometry.Model model = VelroraSDKJNI.handleObject(IGeometry.getCPtr(explore.mModel));
            assertEquals(c[0] == 0, model.animationLoop);
            assertTrue(explore.creatureSound.isPlaying());

            explore.findViewById(R.id.close).performClick(); // a look at the model
            assertEquals(0, answers(explore).size());
            // The tap reaches onGeometryTouched, which reopens the quiz only because close set
            // quizClosed.
            ARInput.tapSurface(explore);
            assertEquals(4, answers(explore).size());
            // Back hides the answers, and the next tap must bring them back for the wrong-answer
            // lookup below.
            explore.onBackPressed();
            assertEquals(0, answers(explore).size());
            ARInput.tapSurface(explore);

            TextView wrong = answer(explore, creature.name, false);
            String wrongName = wrong.getText().toString();
            wrong.performClick();
            assertEquals(R.drawable.txt_try_again, imageRes(explore.getWindow().getDecorView(), R.id.message));
            assertTrue(played(explore, R.raw.wrong_answer));
            explore.findViewById(R.id.ok).performClick();
            // One miss leaves 3 of the 4 answers, and the guessed name is gone from all of them.
            assertEquals(3, answers(explore).size());
            for (TextView answer : answers(explore))
                assertFalse(answer.getText().toString().equals(wrongName));

            answer(explore, creature.name, true).performClick();
            assertEquals(R.drawable.txt_you_are_correct, imageRes(explore.getWindow().getDecorView(), R.id.message));
            assertTrue(played(explore, R.raw.correct_answer));
            explore.findViewById(R.id.ok).performClick();
            // The right answer followed by ok leads to the facts page offering fact 1.
            assertEquals("Fact\n1", text(explore.getWindow().getDecorView(), R.id.fact));
            // The click sound comes from the ok press, through onButtonClick.
            assertTrue(played(explore, R.raw.button20));
        }
    }

    @Test
    public void factShowsItsTextAndPartModelThenClosingOffersTheNextAndDoneGoesHome() {
        for (int[] c : CREATURES) {
            Game.Creature creature = Game.packs[c[0]].creatures[c[1]];
            ExploreActivity explore = explore(c);
            View window = explore.getWindow().getDecorView();
            answer(explore, creature.name, true).performClick();
            explore.findViewById(R.id.ok).performClick();

            // Opening fact 1 shows part model 0 in place of the main model.
            explore.findViewById(R.id.fact).performClick();
            assertEquals("Fact 1", text(window, R.id.factNumber));
            assertEquals(creature.facts[0], text(window, R.id.fact));
            IGeometry part = explore.mPartModels[0];
            assertTrue(part.getFilePath().endsWith(creature.partModelFileNames[0]));
            assertEquals(c[0] == 0 ? 4.0f : 2.0f, part.getScale().getX(), 0);
            assertTrue(part.isVisible());
            assertFalse(explore.mModel.isVisible());

            // Closing the fact hides the part model, restores the main model and advances the
            // offer to fact 2.
            explore.findViewById(R.id.close).performClick();
            assertEquals("Fact\n2", text(window, R.id.fact));
            assertFalse(part.isVisible());
            assertTrue(explore.mModel.isVisible());

            // Done starts HomeActivity and finishes Explore.
            explore.findViewById(R.id.done).performClick();
            Intent home = shadowOf(explore).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(explore.isFinishing());
        }
    }
}
