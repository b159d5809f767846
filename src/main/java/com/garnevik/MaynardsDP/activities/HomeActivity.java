/*
 * Runs the home screen, whose buttons start a stripe transition into the scanner, open the info
 * and how-to screens, or share a fixed message on Facebook or Twitter. Facebook sharing loops
 * through the session callback. shareOnFacebook either posts, or opens a session or asks for
 * publish permission, and each opened-session event calls it again. Twitter sharing chains three
 * AsyncTasks: one fetches a request token, TwitterAuthorizeActivity returns a verifier through
 * onActivityResult, the verifier is exchanged for an access token saved in Preferences, and then
 * the tweet is posted. A shared Handler shows a magnifying glass again ten seconds after the last
 * touch.
 */
package com.garnevik.MaynardsDP.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.garnevik.MaynardsDP.Preferences;
import com.garnevik.MaynardsDP.R;
import com.garnevik.MaynardsDP.widgets.DiagonalStripes;
import com.garnevik.MaynardsDP.widgets.MagnifyingGlass;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class HomeActivity extends EasyTrackingActivity {

    private static final String TAG = "HomeActivity";
    /**
     * Facebook permissions that must all be granted before posting; isSubsetOf checks them against
     * the session's granted list.
     */
    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    /**
     * Bundle keys that carry the reauthorization flag and the Facebook message across activity
     * recreation, so a permission request started before recreation can still lead to a post.
     */
    private static final String PENDING_PUBLISH_KEY = "PENDING_PUBLISH_KEY";
    private static final String PUBLISH_TEXT_KEY = "PUBLISH_TEXT_KEY";
    /**
     * Marks the TwitterAuthorizeActivity result in onActivityResult; results with other codes are
     * handled only by uiHelper.
     */
    private static final int TWITTER_AUTH_REQUEST_CODE = 12345;

    private DiagonalStripes diagonalStripes;
    private ImageView loadingText;
    private MagnifyingGlass magnifyingGlass;

    /**
     * Main-thread handler that holds the delayed magnifying-glass runnable; onDestroy removes the
     * runnable so it cannot run after the activity is gone.
     */
    private Handler handler = new Handler();
    private UiLifecycleHelper uiHelper;
    /**
     * Set when publish permission has been requested; cleared once the session reports an updated
     * token.
     */
    private boolean pendingPublishReauthorization = false;
    private String publishText = null;

    /**
     * A new client is created on every Twitter share, and the AsyncTasks below use it from
     * background threads.
     */
    private Twitter twitter = null;
    private String twitterConsumerKey;
    private String twitterConsumerSecret;
    private String textToTweet = null;
    /**
     * Request token from the first OAuth step, kept so that the access-token task can pair it with
     * the verifier.
     */
    private RequestToken twitterRequestToken = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        Preferences.initialize(this);
        twitterConsumerKey = getResources().getString(R.string.tw_consumer_key);
        twitterConsumerSecret = getResources().getString(R.string.tw_consumer_secret);

        // statusCallback is a field initializer, so it is already set when the helper is built;
        // every Facebook session change is routed to onSessionStateChange.
        uiHelper = new UiLifecycleHelper(this, statusCallback);
        // Restores a permission request and its message that were in progress when the activity
        // was recreated.
        if (savedInstanceState != null) {
            pendingPublishReauthorization = savedInstanceState.getBoolean(PENDING_PUBLISH_KEY, false);
            publishText = savedInstanceState.getString(PUBLISH_TEXT_KEY);
        }

        findViewById(R.id.discover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();

                // Setup the stripe animation for the activity transition
                diagonalStripes.setPhase(-1f);
                diagonalStripes.setVisibility(View.VISIBLE);
                diagonalStripes.animationStart(-1f, 0f, 1f);

                // Disables the button for 500 ms so that a fast second tap cannot start the
                // transition twice.
                preventDoubleClicking(HomeActivity.this.findViewById(R.id.discover));
            }
        });
        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                startActivity(new Intent(HomeActivity.this, InfoActivity.class));
                preventDoubleClicking(HomeActivity.this.findViewById(R.id.info));
            }
        });
        findViewById(R.id.howto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                startActivity(new Intent(HomeActivity.this, HowToActivity.class));
                preventDoubleClicking(HomeActivity.this.findViewById(R.id.howto));
            }
        });
        findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Kept in a field instead of being passed, because the Facebook flow may leave for
                // a login or permission dialog and resume later from the status callback.
                publishText = "Great family fun on the Sweet Explorer app! " +
                              "Download it now for free on iOS & Android to discover, learn, and explore!";
                shareOnFacebook();
                preventDoubleClicking(HomeActivity.this.findViewById(R.id.facebook));
            }
        });
        findViewById(R.id.twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Kept in a field because the OAuth round trip through onActivityResult reads it
                // after the user returns.
                textToTweet = "Great family fun on the Sweet Explorer app! " +
                              "Download it now for free to discover, learn and explore. http://share.example/app";
                shareOnTwitter();
                preventDoubleClicking(HomeActivity.this.findViewById(R.id.twitter));
            }
        });

        diagonalStripes = (DiagonalStripes)findViewById(R.id.diagonalStripes);
        // Must run before the first tap, since the transition relies on the listener installed
        // here to open the scanner.
        resetDiagonalStripes();
        loadingText = (ImageView)findViewById(R.id.loading);
        magnifyingGlass = (MagnifyingGlass)findViewById(R.id.magnifyingGlass);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a Home screen view to analytics on every start, not only on creation.
        easyTracker.set(Fields.SCREEN_NAME, "Home");
        easyTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.onResume();

        // Finish the stripes animation if it was still in progress
        if (Preferences.isStripesAnimationInProgress()) {
            diagonalStripes.setVisibility(View.VISIBLE);
            diagonalStripes.setAnimationEventListener(new DiagonalStripes.AnimationEventListener() {
                @Override
                public void onAnimationFinished() {
                    diagonalStripes.setVisibility(View.GONE);
                    Preferences.setStripesAnimationInProgress(false);
                    resetDiagonalStripes();
                }
            });
            diagonalStripes.animationStart(0f, 1f, 1f);
        }
        else {
            diagonalStripes.setVisibility(View.GONE);
        }

        // Hide the loading indicator
        loadingText.setVisibility(View.GONE);

        // Hide the magnifying glass and show it again after ten seconds without touches
        requestMagnifyingGlassInTenSeconds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches uiHelper first, so that Facebook login and permission dialogs can
        // update the session.
        uiHelper.onActivityResult(requestCode, resultCode, data);

        // Only a successful Twitter authorization continues; any other result code ends the
        // Twitter share here.
        if (requestCode == TWITTER_AUTH_REQUEST_CODE && resultCode == RESULT_OK) {
            // The verifier arrives in the VERIFIER extra and is exchanged for an access token off
            // the main thread.
            String verifier = data.getExtras().getString("VERIFIER");
            new GetOAuthAccessTokenAsyncTask().execute(verifier);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
        // Stops a pending show of the magnifying glass from touching the view after the activity
        // is destroyed.
        handler.removeCallbacks(magnifyingGlassShowingRunnable);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the state read back in onCreate, so a pending permission request survives
        // recreation.
        outState.putBoolean(PENDING_PUBLISH_KEY, pendingPublishReauthorization);
        outState.putString(PUBLISH_TEXT_KEY, publishText);
        uiHelper.onSaveInstanceState(outState);
    }

    /**
     * Puts the stripes back at phase -1 and installs the listener that runs when the stripe
     * animation finishes. That listener shows the loading image and opens ScanActivity with no
     * window transition.
     */
    private void resetDiagonalStripes() {
        diagonalStripes.setAnimationEventListener(new DiagonalStripes.AnimationEventListener() {
            @Override
            public void onAnimationFinished() {
                loadingText.setVisibility(View.VISIBLE);
                startActivity(new Intent(HomeActivity.this, ScanActivity.class));
                overridePendingTransition(0, 0);
            }
        });
        diagonalStripes.setPhase(-1f);
    }

    /**
     * Posts publishText to the user's feed only when an opened session holds every permission in
     * PERMISSIONS. Otherwise it starts a login or a publish-permission request and returns. The
     * resulting session change calls this method again through onSessionStateChange.
     */
    private void shareOnFacebook() {
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            List<String> permissions = session.getPermissions();
            // Example: a session granted only basic permissions lacks publish_actions, so this
            // method sets the pending flag and requests that permission instead of posting.
            if (!isSubsetOf(PERMISSIONS, permissions)) {
                Log.d(TAG, "Facebook session without publish permissions, trying to request new publish permissions.");
                pendingPublishReauthorization = true;
                Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, PERMISSIONS);
                session.requestNewPublishPermissions(newPermissionsRequest);
                return;
            }

            Bundle postParams = new Bundle();
            postParams.putString("message", publishText);
            postParams.putString("link", "http://share.example/app");

            // The callback dismisses this dialog on both outcomes, before it shows the error or
            // success alert.
            final ProgressDialog progressDialog = ProgressDialog.show(this, "", "");
            Request.Callback callback = new Request.Callback() {
                public void onCompleted(Response response) {
                    progressDialog.dismiss();
                    Log.d(TAG, "Facebook response: " + response.toString());
                    FacebookRequestError error = response.getError();
                    if (error != null) {
                        (new AlertDialog.Builder(HomeActivity.this))
                                .setTitle("Share error")
                                .setMessage(error.getErrorMessage())
                                .setPositiveButton("OK", null)
                                .create().show();
                    } else {
                        (new AlertDialog.Builder(HomeActivity.this))
                                .setMessage("Shared successfully")
                                .setPositiveButton("OK", null)
                                .create().show();
                        // Analytics records a Facebook share only when the response carries no
                        // error.
                        easyTracker.send(MapBuilder.createEvent("Share", "share", "Facebook", null).build());
                    }
                }
            };

            // A POST to the me/feed graph path creates a feed post; RequestAsyncTask runs the
            // request off the main thread.
            Request request = new Request(session, "me/feed", postParams, HttpMethod.POST, callback);

            RequestAsyncTask task = new RequestAsyncTask(request);
            task.execute();
        }
        else {
            // May show the Facebook login; once the session opens, statusCallback calls
            // shareOnFacebook again to post.
            Session.openActiveSession(this, true, statusCallback);
        }
    }

    /**
     * Returns true when superset contains every element of subset, and true for an empty subset.
     * Example: [publish_actions] checked against [basic_info] returns false at the first element.
     */
    private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
        for (String string : subset) {
            if (!superset.contains(string)) {
                return false;
            }
        }
        return true;
    }

    private Session.StatusCallback statusCallback = new Session.StatusCallback() {
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    /**
     * Every opened state calls shareOnFacebook again. The pending flag is cleared only on
     * OPENED_TOKEN_UPDATED, so other opened states keep it set. Closed states only log.
     */
    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
            Log.d(TAG, "Facebook session is open.");
            if (pendingPublishReauthorization && state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
                pendingPublishReauthorization = false;
                Log.d(TAG, "Facebook session token has been updated - trying to post again.");
            }
            shareOnFacebook();
        }
        else if (state.isClosed()) {
            Log.d(TAG, "Facebook session is closed.");
        }
    }

    /**
     * Builds a new Twitter client with the consumer credentials and attaches the stored access
     * token and secret, if Preferences hold one. If the client reports authorization disabled,
     * OAuth starts and posting resumes after onActivityResult; otherwise textToTweet is posted at
     * once.
     */
    public void shareOnTwitter() {
        twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer(twitterConsumerKey, twitterConsumerSecret);
        String accessToken = Preferences.getTwitterAccessToken();
        if (accessToken != null) {
            twitter.setOAuthAccessToken(new AccessToken(
                    accessToken,
                    Preferences.getTwitterAccessTokenSecret()));
        }
        if (!twitter.getAuthorization().isEnabled()) {
            new GetOAuthRequestTokenAsyncTask().execute();
        }
        else {
            publishToTwitter(textToTweet);
        }
    }

    private void publishToTwitter(String message) {
        new PublishToTwitterAsyncTask().execute(message);
    }

    private Runnable magnifyingGlassShowingRunnable = new Runnable() {
        public void run() {
            magnifyingGlass.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Hides the glass and restarts the 10000 ms countdown. Removing the earlier post first means
     * only the most recent touch counts.
     */
    private void requestMagnifyingGlassInTenSeconds() {
        magnifyingGlass.setVisibility(View.GONE);
        handler.removeCallbacks(magnifyingGlassShowingRunnable);
        handler.postDelayed(magnifyingGlassShowingRunnable, 10000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Every touch anywhere on the screen, including on buttons, restarts the countdown before
        // normal dispatch.
        requestMagnifyingGlassInTenSeconds();
        return super.dispatchTouchEvent(ev);
    }

    private void showErrorPopup(String message) {
        (new AlertDialog.Builder(this))
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create().show();
    }

    private void showSuccessPopup(String message) {
        (new AlertDialog.Builder(this))
                .setTitle("Success")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create().show();
    }

    /**
     * Disables the view for 500 ms so that a quick second tap cannot start a second share or
     * activity; a new Handler re-enables it afterwards.
     */
    private void preventDoubleClicking(final View view) {
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }

    /**
     * AsyncTask to publish the tweet.
     */
    private class PublishToTwitterAsyncTask extends AsyncTask<String, Void, Integer> {

        ProgressDialog progressDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(HomeActivity.this, "", "");
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Result codes: 0 means posted, 1 means any other failure, and 2 and 3 carry the two
            // Twitter error codes below to the duplicate and too-long popups.
            Integer status = 0;
            String message = params[0];
            try {
                twitter.updateStatus(message);
            } catch (TwitterException e) {
                e.printStackTrace();
                if (e.getErrorCode() == 187) {
                    status = 2;
                }
                else if (e.getErrorCode() == 186) {
                    status = 3;
                }
                else {
                    status = 1;
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any popup, whatever the result.
            progressDialog.dismiss();
            switch (result) {
                case 0:
                    showSuccessPopup("");
                    // Analytics records a Twitter share only on success.
                    easyTracker.send(MapBuilder.createEvent("Share", "share", "Twitter", null).build());
                    break;
                case 1:
                    showErrorPopup("Share error");
                    break;
                case 2:
                    showErrorPopup("Duplicate status");
                    break;
                case 3:
                    showErrorPopup("Status too long");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * AsyncTask to get the OAuth URL to authorize the app.
     */
    private class GetOAuthRequestTokenAsyncTask extends AsyncTask<Void, Void, String> {

        ProgressDialog progressDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(HomeActivity.this, "", "");
        }

        @Override
        protected String doInBackground(Void... params) {
            String authenticationURL = null;
            try {
                // Stored in a field so that GetOAuthAccessTokenAsyncTask can use the same token
                // after the user returns.
                twitterRequestToken = twitter.getOAuthRequestToken();
                authenticationURL = twitterRequestToken.getAuthenticationURL();
            } catch (TwitterException e) {
                e.printStackTrace();
            }
            // Null when the token request failed, which leads to the error popup.
            return authenticationURL;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                // Hands the authorization URL to TwitterAuthorizeActivity, whose result comes back
                // through onActivityResult with TWITTER_AUTH_REQUEST_CODE.
                startActivityForResult(new Intent()
                        .setClass(HomeActivity.this, TwitterAuthorizeActivity.class)
                        .putExtra("URL", result), TWITTER_AUTH_REQUEST_CODE);
            } else {
                showErrorPopup("Share error");
            }
        }
    }

    /**
     * AsyncTask to get the OAuth access token from the verifier.
     */
    private class GetOAuthAccessTokenAsyncTask extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(HomeActivity.this, "", "");
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                String verifier = params[0];
                // Pairs the saved request token with the verifier, attaches the resulting token to
                // the client, and stores it so later shares skip OAuth.
                AccessToken token = twitter.getOAuthAccessToken(twitterRequestToken, verifier);
                twitter.setOAuthAccessToken(token);
                Preferences.setTwitterAccessTokenAndSecret(token.getToken(), token.getTokenSecret());
                // A non-null result tells onPostExecute that the exchange worked; any exception
                // above, or a null textToTweet, leads to the error popup.
                result = textToTweet;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                publishToTwitter(textToTweet);
            } else {
                showErrorPopup("Share error");
            }
        }
    }
}
