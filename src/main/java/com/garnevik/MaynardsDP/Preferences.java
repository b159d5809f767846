/*
 * Keeps a few app-wide values in one private SharedPreferences file: whether the stripes animation
 * is running, and a Twitter access token with its secret. initialize must run first, because it
 * stores the shared handle that every getter and setter reads.
 */
package com.garnevik.MaynardsDP;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	private static final String NAME = "MaynardsDP";
	private static final String STRIPES_ANIMATION_IN_PROGRESS = "STRIPES_ANIMATION_IN_PROGRESS";
	private static final String TWITTER_ACCESS_TOKEN = "TWITTER_ACCESS_TOKEN";
	private static final String TWITTER_ACCESS_TOKEN_SECRET = "TWITTER_ACCESS_TOKEN_SECRET";

	/**
	 * Stays null until initialize runs, so any earlier call throws NullPointerException.
	 */
	private static SharedPreferences preferences;

	public static void initialize(Context context) {
		// Application context, so the static field does not hold on to an activity.
		preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean isStripesAnimationInProgress() {
		return preferences.getBoolean(STRIPES_ANIMATION_IN_PROGRESS, false);
	}

	public static void setStripesAnimationInProgress(boolean inProgress) {
		preferences.edit().putBoolean(STRIPES_ANIMATION_IN_PROGRESS, inProgress).commit();
	}

	public static String getTwitterAccessToken() {
		// Returns null until a token has been stored.
		return preferences.getString(TWITTER_ACCESS_TOKEN, null);
	}

	public static String getTwitterAccessTokenSecret() {
		return preferences.getString(TWITTER_ACCESS_TOKEN_SECRET, null);
	}

	public static void setTwitterAccessTokenAndSecret(String token, String secret) {
		// One editor and one commit write the token and the secret together.
		preferences.edit().putString(TWITTER_ACCESS_TOKEN, token).putString(TWITTER_ACCESS_TOKEN_SECRET, secret).commit();
	}
}
