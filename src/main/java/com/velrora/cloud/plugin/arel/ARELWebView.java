package com.velrora.cloud.plugin.arel;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrora.cloud.plugin.VelroraCloudPlugin;

import org.json.JSONObject;

import java.util.List;

public final class ARELWebView extends WebView
{
	/**
	 * Receives bridge messages. It stays null until setHandler is called, and while it is null
	 * both flush calls and custom-scheme URLs are dropped without error.
	 */
	private Handler mHandler;

	/**
	 * Cleared when a console message or load error contains "arel is not defined". Set again by
	 * initWebView and by every onLoadResource. While it is true, console lines and errors are sent
	 * into the page's arel.Debug.
	 */
	private boolean mARELEnabled;

	/**
	 * Each constructor passes its arguments to the matching WebView constructor and then runs
	 * initWebView. The settings and clients are therefore the same whichever constructor a layout
	 * or caller uses.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ARELWebView(Context context, AttributeSet attrs, int defStyle,
			boolean privateBrowsing)
	{
		super(context, attrs, defStyle, privateBrowsing);
		initWebView();
	}

	public ARELWebView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initWebView();
	}

	public ARELWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initWebView();
	}

	public ARELWebView(Context context)
	{
		super(context);
		initWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initWebView() {
		// Software layering here, together with the zero background color below, lets the page
		// render over whatever lies behind the view.
		setBackgroundToTransparent();
		setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
		setVerticalScrollBarEnabled(false);
		setBackgroundColor(0);
		
		// Add cookie support
		CookieManager.getInstance().setAcceptCookie(true);

		WebSettings webSettings = getSettings();
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);

		webSettings.setLightTouchEnabled(true);

		// Add database support
		webSettings.setDatabaseEnabled(true);
		// getDir creates the directory under the app's private data area if it is missing, and the
		// page's databases are stored there.
		String databasePath = getContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);

		// Support DOM storage
		webSettings.setDomStorageEnabled(true);

		// Disable zoom
		webSettings.setSupportZoom(false);

		// No universal access from file URLs: a local page reaches only its own files
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			webSettings.setAllowUniversalAccessFromFileURLs(false);

		// Both clients are inner classes, so they read and write this view's mHandler and
		// mARELEnabled directly.
		setWebChromeClient(new ARELWebChromeClient());
		setWebViewClient(new ARELWebViewClient());

		// Exposes flush to page script as window.Android.flush. From API 17 on, only methods
		// annotated with JavascriptInterface can be reached from script.
		addJavascriptInterface(new ARELJavascriptInterface(), "Android");

		// Assume AREL is enabled (used to check for AREL support)
		mARELEnabled = true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void setBackgroundToTransparent() {
		// setLayerType exists only from API 11. The version check keeps older devices from
		// reaching it, and the catch swallows any failure from the call itself.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Needed for transparent backgrounds
				this.setLayerType(LAYER_TYPE_SOFTWARE, null);
			} catch (Exception e) {
				// Ignore if setLayerType is not supported
			}
		}
	}

	/** Set parent handler to receive messages from AREL */
	public void setHandler(Handler handler)
	{
		// Can be replaced or cleared at any time; the next flush or custom-scheme URL goes to
		// whichever handler is set then.
		mHandler = handler;
	}

	public void onPause()
	{
		// pauseTimers acts on every WebView in the process, not just this one, so all of their
		// JavaScript timers stay stopped until onResume calls resumeTimers.
		pauseTimers();
	}

	public void onResume()
	{
		resumeTimers();
	}
	
	/**
	 * Taking focus on the first touch lets text fields in the page receive keyboard input. The
	 * event is then handled as usual.
	 */
	public boolean onTouchEvent(MotionEvent event){
		if(!this.hasFocus()){
			this.requestFocus();
		}
		return super.onTouchEvent(event);
	}

	private class ARELJavascriptInterface
	{
		/**
		 * Called from page script on a WebView background thread, not the UI thread; the Handler
		 * delivers the message on its own looper's thread. The string travels as the message's
		 * obj, with what 0, the same form that shouldOverrideUrlLoading posts.
		 */
		@JavascriptInterface
		public void flush(String message)
		{
			VelroraCloudPlugin.log("flush: " + message);

			if (mHandler != null)
			{
				Message msg = mHandler.obtainMessage(0, message);
				mHandler.sendMessage(msg);
			}
		}
	}

	private class ARELWebChromeClient extends WebChromeClient
	{	    
	    
		public
		ARELWebChromeClient() { }



		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result)
		{
			VelroraCloudPlugin.log("ARELWebChromeClient onJsAlert " + url + ":"
					+ message);
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage)
		{
			VelroraCloudPlugin.log("ARELWebChromeClient onConsoleMessage ("
					+ consoleMessage.sourceId() + "):"
					+ consoleMessage.lineNumber() + ":"
					+ consoleMessage.message());

			// Any console line containing this text marks arel as missing. That stops forwarding
			// for this line and for later ones until the next resource load.
			if (consoleMessage.message().contains(
					"arel is not defined"))
				mARELEnabled = false;

			if (mARELEnabled)
			{
				// Forward console.logs to Android for logging via the log
				// method
				String jsForwardConsoleLogsToLog = "javascript:arel.Debug.log("
						+ JSONObject.quote(consoleMessage.sourceId()
						+ ":"
						+ consoleMessage.lineNumber()
						+ ":"
						+ consoleMessage.message()) + ")";
				loadUrl(jsForwardConsoleLogsToLog);
			}

			return super.onConsoleMessage(consoleMessage);
		}

		@Override
		public void onConsoleMessage(String message, int lineNumber,
				String sourceID)
		{
			// From API 8 on, the ConsoleMessage callback above has already handled the line, and
			// its super call invokes this legacy method. The version check keeps each line from
			// being logged and forwarded twice. Lines forwarded here put a space after the second
			// colon.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			{
				VelroraCloudPlugin.log("ARELWebChromeClient onConsoleMessage ("
						+ sourceID + "):" + lineNumber + ":" + message);

				if (message.contains("arel is not defined"))
					mARELEnabled = false;

				if (mARELEnabled)
				{
					// Forward console.logs to Android for logging via the log
					// method
					String jsForwardConsoleLogsToLog = "javascript:arel.Debug.log("
							+ JSONObject.quote(sourceID
							+ ":"
							+ lineNumber
							+ ": "
							+ message)
							+ ")";
					loadUrl(jsForwardConsoleLogsToLog);
				}
			}

			super.onConsoleMessage(message, lineNumber, sourceID);
		}
		
		/**
		 * Grants twice the estimated size the database asks for; an estimate of 5,000 bytes
		 * becomes a quota of 10,000.
		 */
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// double the estimated size
			quotaUpdater.updateQuota(2 * estimatedSize);
		}

	}

	private class ARELWebViewClient extends WebViewClient
	{

		public ARELWebViewClient() { }

		@Override
		public void onLoadResource(WebView view, String url)
		{
			VelroraCloudPlugin.log("ArelWebview onLoadResource: " + url);
			// Every resource load turns forwarding back on, so a page that later defines arel has
			// its console output forwarded again.
			mARELEnabled = true;
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			VelroraCloudPlugin.log("ArelWebview onPageStarted: " + url);

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			VelroraCloudPlugin.log("ArelWebview onPageFinished: " + url);
			
			// Reports success to the data source on every finished page, including the about:blank
			// loaded after an error below.
			VelroraCloudPlugin.getDataSource().onLoadingARELComplete(true);
			
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl)
		{
			VelroraCloudPlugin.log("ArelWebview onReceivedError: "
					+ description + "errorCode" + errorCode + " url " + failingUrl);

			super.onReceivedError(view, errorCode, description, failingUrl);

			// Error text containing the marker disables forwarding, just as a console message
			// does. Otherwise the description goes to arel.Debug.error, quoted the same way as
			// console lines.
			if (description.contains("arel is not defined"))
				mARELEnabled = false;

			if (mARELEnabled)
			{
				view.loadUrl("javascript:arel.Debug.error(" + JSONObject.quote(description)
						+ ")");
			}

			// Show a blank page instead of the "url could not be found" error
			if (description.toLowerCase().contains(
					"the url could not be found"))
			{
				view.loadUrl("about:blank");
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			VelroraCloudPlugin.log("ArelWebview shouldOverrideUrlLoading: " + url);
			
			// Stays true on every path, so the WebView never navigates to a URL offered here.
			// Custom-scheme URLs go to the handler, and everything else leaves the view.
			boolean consumed = true;

			if (url.startsWith("arel://") || url.startsWith("junaio://"))
			{
				if (mHandler != null)
				{
					Message msg = mHandler.obtainMessage(0, url);
					mHandler.sendMessage(msg);
					// The page is only asked to run arel.flush() when a handler is set; without
					// one the URL is dropped.
					view.loadUrl("javascript:(function(){arel.flush();})();");
				}
			}
			else
			{
				// A web page or an unknown protocol opens outside the view: only the app's own
				// content gets the bridge
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// REORDER_TO_FRONT brings an existing instance of the target activity forward
				// instead of stacking a new one.
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				PackageManager pm = view.getContext().getPackageManager();
				// Checking for a matching activity first avoids the ActivityNotFoundException that
				// startActivity would throw. If no activity matches, a service with a matching
				// filter is tried. If neither exists, the URL is dropped silently.
				List<ResolveInfo> list = pm.queryIntentActivities(i,
						PackageManager.MATCH_DEFAULT_ONLY);
				boolean isIntentSafe = list.size() > 0;
				if (isIntentSafe)
				{
					view.getContext().startActivity(i);
				}
				else
				{
					List<ResolveInfo> services = pm.queryIntentServices(i,
							PackageManager.MATCH_DEFAULT_ONLY);
					boolean isServiceSafe = services.size() > 0;

					if (isServiceSafe)
					{
						view.getContext().startService(i);
					}
				}
			}

			return consumed;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
		{
			VelroraCloudPlugin.log("ArelWebview shouldOverrideKeyEvent: " + event);
			return super.shouldOverrideKeyEvent(view, event);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error)
		{
			// Any certificate error cancels the load rather than proceeding, so such pages are
			// never shown.
			handler.cancel();
		}
	}

}
