/*
 * Robolectric tests of the cloud plugin's views and data flow. A small cloud-view activity on
 * channel 4711 registers with the application-wide sensors manager while resumed and reloads POIs,
 * so manual locations set on that manager drive its searches. Other tests feed search answers and
 * HTTP errors through the data manager, and draw POIs on a radar view with native graphics. They
 * also call the web view's JavaScript bridge and link handling directly, collecting what reaches
 * its Handler.
 */
package com.velrora.cloud.plugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.velrora.cloud.plugin.VelroraCloudPlugin;
import com.velrora.cloud.plugin.arel.ARELWebView;
import com.velrora.cloud.plugin.data.VelroraCloudDataManager;
import com.velrora.sdk.SensorsComponentAndroid;
import com.velrora.sdk.Utils;
import com.velrora.sdk.jni.LLACoordinate;
import com.velrora.sdk.jni.VelroraWorldChannel;
import com.velrora.sdk.jni.VelroraWorldPOI;
import com.velrora.sdk.jni.VelroraWorldRequestPOIsSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudPluginTest {

	/** The library's example: a cloud view on one channel that follows the user's location. */
	public static class NearbyActivity extends VelroraCloudViewActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The channel is set after super.onCreate; the search made in onResume, which runs
			// later, uses it.
			super.onCreate(savedInstanceState);
			mChannel = new VelroraWorldChannel();
			mChannel.setChannelID(4711);
		}

		@Override
		protected void onResume() {
			super.onResume();
			// While resumed, the activity gets location callbacks; onPause unregisters them with
			// null before super.onPause.
			VelroraCloudPlugin.getSensorsManager(this).registerCallback(this);
			reloadPOIs();
		}

		@Override
		protected void onPause() {
			VelroraCloudPlugin.getSensorsManager(this).registerCallback(null);
			super.onPause();
		}

		protected void showProgress(boolean isShown) { }
		protected void showProgressBar(float progress, boolean isShown) { }
		protected void updateGUI() { }
		protected void showChannelFilter() { }
	}

	/**
	 * Builds a coordinate the given distance due north of 48°N 11°E. getTargetLLA with bearing 0
	 * moves north, and its first element is the new latitude; the longitude stays 11.
	 */
	private static LLACoordinate north(double metres) {
		return new LLACoordinate(Utils.getTargetLLA(48, 11, 0, metres)[0], 11, 0, 10);
	}

	private static VelroraWorldPOI poi(String pid, double lat, double lon) {
		VelroraWorldPOI poi = new VelroraWorldPOI();
		poi.setPid(pid);
		poi.setLocation(new LLACoordinate(lat, lon, 0, 1));
		return poi;
	}

	@Test
	public void cloudViewReloadsPOIsOnlyAfterAMoveOfMoreThan100m() {
		SensorsComponentAndroid sensors = VelroraCloudPlugin.getSensorsManager(RuntimeEnvironment.getApplication());
		// The sensors manager belongs to the application, so a location set before the activity
		// exists is the one its first search uses.
		sensors.setManualLocation(north(0));
		Robolectric.buildActivity(NearbyActivity.class).setup();
		// mLastSearchedLLA is static and holds the location of the latest search.
		assertEquals(48, VelroraCloudViewActivity.mLastSearchedLLA.getLatitude(), 1e-9);

		// 60 m is within the 100 m threshold, so no new search is made and the latitude stays 48;
		// at 150 m the search moves to the new point.
		sensors.setManualLocation(north(60));
		assertEquals(48, VelroraCloudViewActivity.mLastSearchedLLA.getLatitude(), 1e-9);
		sensors.setManualLocation(north(150));
		assertEquals(north(150).getLatitude(), VelroraCloudViewActivity.mLastSearchedLLA.getLatitude(), 0);
	}

	@Test
	public void answersReachTheDataSourceAndErrorsTheUser() {
		Robolectric.buildActivity(NearbyActivity.class).setup();
		VelroraCloudDataManager manager = VelroraCloudPlugin.getDataManager();
		VelroraWorldRequestPOIsSearch request = new VelroraWorldRequestPOIsSearch();
		request.setChannel(4711);

		// A 200 answer with two POIs puts both into the data source.
		manager.handleResponse(request, "<results><poi id='a' lat='48' lon='11'/><poi id='b' lat='48.001' lon='11'/></results>", 200);
		assertEquals(2, VelroraCloudPlugin.getDataSource().getAllPOIsForMapAndList().size());
		// A request with a positive tag is not passed on to the data source.
		request.setTag(1);
		manager.handleResponse(request, "<results><poi id='c' lat='48' lon='11'/></results>", 200);
		assertEquals(2, VelroraCloudPlugin.getDataSource().getAllPOIsForMapAndList().size());

		// A 500 only shows a toast naming the status and opens no dialog; a 403 opens an alert
		// dialog.
		manager.handleResponse(request, "", 500);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("HTTP 500"));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		manager.handleResponse(request, "", 403);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void radarDrawsPOIsAroundTheCurrentLocation() {
		RadarView radar = new RadarView(RuntimeEnvironment.getApplication(), null);
		Bitmap background = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		background.eraseColor(Color.BLACK);
		radar.setBackgroundImage(background);
		// The radar's centre is 0,0. The north POI 0.01° away is the farthest, and the east one at
		// 0.005° is half as far at the equator.
		radar.updateCurrentLocation(new LLACoordinate(0, 0, 0, 1));
		radar.addPOI(poi("north", 0.01, 0));
		radar.addPOI(poi("east", 0, 0.005));

		Bitmap drawn = ((BitmapDrawable) radar.getDrawable()).getBitmap();
		// The farthest POI lies on the radar's rim, (100 - 8) / 2 px out, the one half as far half
		// way; north points up and east right.
		assertEquals(0xffffd200, drawn.getPixel(50, 50 - 46));
		// The rim is (100 - 8) / 2 = 46 px from the centre, so the east POI at half that distance
		// lands 23 px right of the centre.
		assertEquals(0xffffd200, drawn.getPixel(50 + 23, 50));
		// The centre stays black, so the current location itself gets no dot.
		assertEquals(Color.BLACK, drawn.getPixel(50, 50));
		// The background bitmap keeps its black where the north POI was drawn, so the radar draws
		// on its own bitmap.
		assertEquals(Color.BLACK, background.getPixel(50, 50 - 46));
	}

	@Test
	public void webViewHandsFlushMessagesAndArelLinksToItsHandler() throws Exception {
		final List<Object> received = new ArrayList<Object>();
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// Robolectric's shadow web view records the JavaScript interfaces and the client instead
		// of running a page.
		ARELWebView view = new ARELWebView(screen);
		view.setHandler(new Handler(Looper.getMainLooper(), msg -> received.add(msg.obj)));

		// flush is found and called by reflection on the object registered under the name Android,
		// as a page's script would call it.
		Object bridge = shadowOf(view).getJavascriptInterface("Android");
		Method flush = bridge.getClass().getMethod("flush", String.class);
		flush.setAccessible(true);
		flush.invoke(bridge, "{\"event\":\"click\"}");
		WebViewClient client = shadowOf(view).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(view, "arel://closeWebView"));
		// A web page opens in the browser: no page but the app's own gets the bridge
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/page.html"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registering a browser activity for the page intent lets the package manager resolve it,
		// so the view can hand the link out as an intent.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, browser);
		assertTrue(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/page.html"));
		assertEquals(page.getData(), shadowOf(screen).getNextStartedActivity().getData());
		// Messages reach the list through a main-looper Handler, so nothing arrives until the
		// looper is idled.
		shadowOf(Looper.getMainLooper()).idle();

		// The flush payload and the arel URL arrive in the order they were sent.
		assertEquals(Arrays.asList("{\"event\":\"click\"}", "arel://closeWebView"), received);
		assertEquals("javascript:(function(){arel.flush();})();", shadowOf(view).getLastLoadedUrl());
		assertFalse("a local page reaches only files", view.getSettings().getAllowUniversalAccessFromFileURLs());
	}
}
