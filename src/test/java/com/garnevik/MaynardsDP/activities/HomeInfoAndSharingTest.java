/*
 * Robolectric tests for the home screen. They open Info and leave it, tweet after an OAuth
 * authorise round trip, and post to Facebook after signing in and granting the publish permission.
 * startServers brings up the local Twitter and Graph services that the sharing code talks to, and
 * resets static state that outlives a test. Network work runs on background threads, so await
 * repeatedly idles the main looper and polls a condition until it yields a value. popup and
 * allowOnTheSignInPage use await to wait for dialogs and started activities. Each sharing test
 * shares once, then shares the same text again and expects a duplicate refusal.
 */
package com.garnevik.MaynardsDP.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.garnevik.MaynardsDP.Preferences;
import com.garnevik.MaynardsDP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import facebook.standin.GraphApiStandIn;
import twitter.standin.TwitterApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeInfoAndSharingTest {

    /**
     * Runs before each test. The SDK's static session and the broadcast manager's singleton
     * survive from test to test, so both are reset here.
     */
    @Before
    public void startServers() throws Exception {
        TwitterApiStandIn.start();
        GraphApiStandIn.start();
        // The SDK keeps the last session's token in its cache across tests
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }
        Session.setActiveSession(null);
        // Homes left resumed by earlier tests in this JVM still listen for the active session through
        // the support library's process-wide LocalBroadcastManager; this test's Home gets a new one
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // With the static field null, the next getInstance builds a new manager, and receivers
        // registered by old Homes stay on the discarded one.
        instance.set(null, null);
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
        // The authorise activity starts only after background work, hence await.
        Intent authorize = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(TwitterAuthorizeActivity.class.getName(), authorize.getComponent().getClassName());

        // The user presses the link on the authorise page the activity shows
        TwitterAuthorizeActivity page = Robolectric.buildActivity(TwitterAuthorizeActivity.class, authorize).setup().get();
        // TwitterAuthorizeActivity uses a bare WebView as its content, so the WebView is the first
        // child of android.R.id.content.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The loaded URL is fetched directly, and the first href on the page is the link the user
        // would press.
        InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        assertTrue(link.find());
        // Handing the link to the client's shouldOverrideUrlLoading plays the part of the WebView
        // following it; it returns true only when the link carries oauth_verifier.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        assertTrue(page.isFinishing());
        // Passes the page's result code and VERIFIER extra to Home's onActivityResult, as the
        // platform would.
        shadowOf(home).receiveResult(authorize, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // popup joins title and message, so "Success: " means the title Success with an empty
        // message.
        assertEquals("Success: ", popup());
        // The token is now saved, so the second tweet below skips authorisation.
        assertNotNull(Preferences.getTwitterAccessToken());

        // Runs main-looper tasks due within one second before the second share.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.twitter).performClick();
        assertEquals("Error: Duplicate status", popup());
        // Nothing is started the second time because the saved token is reused.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void facebookSignsInAsksToPublishThenPostsAndRefusesTheSamePost() throws Exception {
        // A device grants INTERNET at install; the SDK's login checks it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        HomeActivity home = home();
        home.findViewById(R.id.facebook).performClick();
        assertEquals("You are signed in. Allow this app to know who you are?", allowOnTheSignInPage(home));
        // The session opened without permissions, so Home asks for the publish permission
        assertEquals("You are signed in. Allow this app these permissions: publish_actions?", allowOnTheSignInPage(home));
        assertEquals(": Shared successfully", popup());

        // The Graph server refuses the same message twice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.facebook).performClick();
        // The Graph error, code 506, arrives in the popup's message.
        assertEquals("Share error: (#506) Duplicate status message", popup());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The person follows the link on the sign-in page that the SDK's LoginActivity loads in its
     *  dialog, and Home gets the login's result; returns what the page asks. */
    private static String allowOnTheSignInPage(HomeActivity home) throws Exception {
        Intent started = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, started);
        // startActivityForResult gives LoginActivity its caller on a device
        shadowOf(controller.get()).setCallingPackage(home.getPackageName());
        LoginActivity login = controller.setup().get();
        Dialog dialog = null;
        // Each pass overwrites dialog, so the last WebDialog that is still showing wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof WebDialog && shown.isShowing() ? shown : dialog;
        }
        // dialog is null if no WebDialog is showing, and the test then fails with
        // NullPointerException.
        WebView web = webViewIn(dialog.getWindow().getDecorView());

        // The SDK's Uri.Builder percent-encodes the authority (m.<domain>): read it back decoded
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // Rebuilt from the encoded path and query so the request matches what the SDK built.
        URL page = new URL("https://" + loaded.getAuthority() + loaded.getEncodedPath() + "?" + loaded.getEncodedQuery());
        String html = new Scanner(page.openStream(), "UTF-8").useDelimiter("\\A").next();
        // Group 1 is the paragraph text, the question this helper returns; group 2 is the href
        // after it. Without DOTALL, both must sit on one line.
        Matcher link = Pattern.compile("<p>([^<]*)</p>.*href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // Redirects are not followed, so the Location header can be handed to the WebView client
        // as the next page.
        HttpURLConnection allow = (HttpURLConnection) new URL(page, link.group(2)).openConnection();
        allow.setInstanceFollowRedirects(false);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, allow.getHeaderField("Location")));

        // Waits until LoginActivity finishes itself after handling the redirect.
        await(() -> login.isFinishing() ? login : null);
        // Hands the login's result to Home, as startActivityForResult would on a device.
        shadowOf(home).receiveResult(started, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return link.group(1);
    }

    /**
     * Depth-first search for the first WebView under a view; returns null if there is none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof check in the condition guards the cast, so a leaf view ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the popup that follows the progress dialog; returns "title: message" and closes it. */
    private static String popup() throws Exception {
        // ProgressDialog is also an AlertDialog, so it is skipped in order to reach the popup
        // shown after it.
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
        // Up to 1000 rounds with a 10 ms sleep, about ten seconds plus looper time, before
        // failing.
        for (int i = 0; i < 1000; i++) {
            // Each round first runs what background threads posted to the main looper, then tests
            // the condition.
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
