/*
 * Shows the splash, with one of three random stripe colours, until both a 2-second minimum delay
 * and the asset extraction have finished, then opens HomeActivity. SplashKeeper is a reference
 * count: the timer and the AsyncTask each hold it once and release it when done, and the release
 * that brings it to zero switches screens.
 */
package com.garnevik.MaynardsDP.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.garnevik.MaynardsDP.R;
import com.velrora.sdk.VelroraDebug;
import com.velrora.tools.io.AssetsManager;

import java.io.IOException;
import java.util.Random;

public class SplashActivity extends EasyTrackingActivity {

	private SplashKeeper splashKeeper = new SplashKeeper();

	private Handler handler = new Handler();

	@Override
	protected void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );

        Crashlytics.start(this);

		setContentView( R.layout.splash );

		ImageView stripeTop = (ImageView) findViewById(R.id.stripe_top);
		ImageView stripeBottom = (ImageView) findViewById(R.id.stripe_bottom);

		// nextInt(3) yields 0, 1 or 2, and each value has its own case.
		switch(new Random().nextInt(3)) {
			case 0:
				stripeTop.setImageResource(R.drawable.bg_stripes_green_top);
				stripeBottom.setImageResource(R.drawable.bg_stripes_green_bottom);
				break;

			case 1:
				stripeTop.setImageResource(R.drawable.bg_stripes_pink_top);
				stripeBottom.setImageResource(R.drawable.bg_stripes_pink_bottom);
				break;

			case 2:
				stripeTop.setImageResource(R.drawable.bg_stripes_yellow_top);
				stripeBottom.setImageResource(R.drawable.bg_stripes_yellow_bottom);
				break;
		}

		// This first hold is released by the timer; the extractor adds the second hold in
		// onPreExecute.
		splashKeeper.hold();
		handler.postDelayed( new Runnable() {
			@Override
			public void run() {
				splashKeeper.release();
			}
		}, 2000 );

		VelroraDebug.enableLogging( true );

		// execute runs onPreExecute at once on this thread, so the count is already 2 before
		// either release can arrive.
		new AssetsExtractor().execute();
	}

	@Override
	protected void onStart() {
		super.onStart();

		easyTracker.set("&cd", "Splash");
		easyTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The splash was left or turned: this instance opens no Home
		handler.removeCallbacksAndMessages( null );
	}

	private void finishSplashAndSwitchToNextActivity() {
		startActivity( new Intent( this, HomeActivity.class ) );
		overridePendingTransition( 0, 0 );
		finish();
	}

	private class AssetsExtractor extends AsyncTask<Void, Integer, Boolean>
	{

		@Override
		protected void onPreExecute() {
			splashKeeper.hold();
		}

		@Override
		protected Boolean doInBackground( Void... params ) {
			try {
				AssetsManager.extractAllAssets( getApplicationContext(), false );
			} catch ( IOException e ) {
				VelroraDebug.log( Log.ERROR, "Error extracting assets: " + e.getMessage() );
				VelroraDebug.printStackTrace( Log.ERROR, e );
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute( Boolean result ) {
			// The hold is released whatever the result, so a failed extraction still leads to
			// Home.
			splashKeeper.release();
		}
	}

	private class SplashKeeper {

		/**
		 * Counts pending holds; only a release that brings the count to zero triggers the switch.
		 */
		private int mRefCount = 0;

		public void hold() {
			mRefCount ++;
		}

		public void release() {
			mRefCount --;
			if( mRefCount == 0 )
				finishSplashAndSwitchToNextActivity();
		}
	}
}
