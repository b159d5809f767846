package com.garnevik.MaynardsDP.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.garnevik.MaynardsDP.Preferences;
import com.garnevik.MaynardsDP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import facebook.standin.GraphApiStandIn;
import twitter.standin.TwitterApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeInfoAndSharingTest {

    @Before
    public void startServers() throws Exception {
        TwitterApiStandIn.start();
        GraphApiStandIn.start();
        // The SDK keeps the last session's token in its cache across tests
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }
        Session.setActiveSession(null);
    }

    @Test
    public void infoOpensFromHomeAndHomeGoesBack() {
        HomeActivity home = home();
        home.findViewById(R.id.info).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
        info.findViewById(R.id.home).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void twitterAuthorisesOnceThenTweetsAndRefusesTheSameTweet() throws Exception {
        final HomeActivity home = home();
        home.findViewById(R.id.twitter).performClick();
        Intent authorize = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(TwitterAuthorizeActivity.class.getName(), authorize.getComponent().getClassName());

        // The user presses the link on the authorise page the activity shows
        TwitterAuthorizeActivity page = Robolectric.buildActivity(TwitterAuthorizeActivity.class, authorize).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        assertTrue(link.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        assertTrue(page.isFinishing());
        shadowOf(home).receiveResult(authorize, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        assertEquals("Success: ", popup());
        assertNotNull(Preferences.getTwitterAccessToken());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.twitter).performClick();
        assertEquals("Error: Duplicate status", popup());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void facebookWithoutSessionOpensTheLogin() {
        HomeActivity home = home();
        home.findViewById(R.id.facebook).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookSessionWithoutPublishPermissionAsksForIt() throws Exception {
        HomeActivity home = homeWithFacebookSession("public_profile");
        home.findViewById(R.id.facebook).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        new ObjectOutputStream(request).writeObject(login.getSerializableExtra("request"));
        assertTrue(request.toString("ISO-8859-1").contains("publish_actions"));
    }

    @Test
    public void facebookPostsAndAnErrorAnswerShowsShareError() throws Exception {
        HomeActivity home = homeWithFacebookSession("publish_actions");
        home.findViewById(R.id.facebook).performClick();
        assertEquals(": Shared successfully", popup());

        // The Graph server refuses the same message twice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.facebook).performClick();
        assertEquals("Share error: (#506) Duplicate status message", popup());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** A session opened before Home starts; opened first and then made active, so that no Home
     *  left resumed by an earlier test sees it open and shares on its own. */
    private static HomeActivity homeWithFacebookSession(String permission) {
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.open(AccessToken.createFromExistingAccessToken(
                "token" + System.nanoTime(), null, null, null, Arrays.asList(permission)), null);
        shadowOf(Looper.getMainLooper()).idle();
        Session.setActiveSession(session);
        return home();
    }

    /** Waits for the popup that follows the progress dialog; returns "title: message" and closes it. */
    private static String popup() throws Exception {
        AlertDialog dialog = await(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() && !(latest instanceof ProgressDialog) ? latest : null;
        });
        String text = shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
        dialog.dismiss();
        return text;
    }

    /** Runs the main looper while background tasks talk to the stand-in servers. */
    private static <T> T await(Callable<T> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
