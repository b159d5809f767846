/*
 * An abstract MapActivity base that connects a screen to the plugin's shared data manager and data
 * source, leaving progress display, GUI refresh and the channel filter to subclasses. Between
 * onResume and onPause it is the data manager's registered callback. Finished or cancelled search
 * and channel requests are passed to the data source under mLockDataSource. Errors show as a
 * toast, or as an alert when the user agent is not registered. Location updates call reloadPOIs
 * once the device is more than 100 meters from the last searched point, which reloadPOIs keeps in
 * a static field.
 */
package com.velrora.cloud.plugin.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.maps.MapActivity;
import com.velrora.cloud.plugin.VelroraCloudPlugin;
import com.velrora.cloud.plugin.data.VelroraCloudDataManager;
import com.velrora.cloud.plugin.util.VelroraCloudUtils;
import com.velrora.sdk.SensorsComponentAndroid;
import com.velrora.sdk.jni.ASWorldReturnCode;
import com.velrora.sdk.jni.IVelroraSDKAndroid;
import com.velrora.sdk.jni.LLACoordinate;
import com.velrora.sdk.jni.VelroraWorldChannel;
import com.velrora.sdk.jni.VelroraWorldRequest;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class VelroraCloudViewActivity extends MapActivity implements VelroraCloudDataManager.Callback, SensorsComponentAndroid.Callback
{  
	/**
	 * Request codes for startActivityForResult. onActivityResult here ignores all of them, so a
	 * subclass that launches these must override it.
	 */
	final public static int REQUEST_CHANNEL_FILTER = 1000;
	final public static int REQUEST_CHANNEL_FILTER_URL = 1001;
	final public static int REQUEST_POI_CONTEXT = 1002;
	final public static int REQUEST_VISUAL_SEARCH = 1003;
	final public static int REQUEST_WEBSITE = 1004;
	final public static int REQUEST_VIDEO_PLAY = 1005;
	final public static int REQUEST_ADD_CALENDAR_EVENT = 1006;
	
    /**
     * Static, so the last search point outlives the activity and is shared by every subclass
     * instance. It is null until the first reloadPOIs, and while it is null, location updates
     * never trigger a reload.
     */
    protected static LLACoordinate mLastSearchedLLA = null;
    protected static boolean mShowChannelFilter = false;
    
    protected boolean mInvalidated = false;
    protected boolean mInvalidateAll;
    
    /**
     * Null until a subclass assigns it. While it is null, location updates are ignored and
     * reloadPOIs returns at once.
     */
    protected VelroraWorldChannel mChannel;

	protected Lock mLockDataSource;
    
	/**
	 * Loads the native libraries once, when the class is initialized, before any instance calls
	 * into the SDK classes.
	 */
	static
	{
		IVelroraSDKAndroid.loadNativeLibs();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mInvalidated = false;
        
        // Created here, so the request callbacks and reloadPOIs, which lock it, must not run
        // before onCreate.
        mLockDataSource = new ReentrantLock();
    }

	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
    protected void onResume() 
    {
        super.onResume();
        
        // Registering in onResume and passing null in onPause means request callbacks reach this
        // activity only while it is in the foreground.
        VelroraCloudPlugin.getDataManager().registerCallback(this);
        
        if ( mChannel == null )
		{
		}
    }
    
    protected void onPause()
    {
    	super.onPause();
		VelroraCloudPlugin.getDataManager().registerCallback(null);	
    }  
    
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Release the drawables of the content view
		VelroraCloudUtils.unbindDrawables(findViewById(android.R.id.content));
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	/**
	 * Required by MapActivity; this screen never reports a displayed route.
	 */
	protected boolean isRouteDisplayed() { return false; }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
    
    public void onGravitySensorChanged(float[] values) { }

	public void onHeadingSensorChanged(float[] values) { }

	public void onLocationSensorChanged(LLACoordinate location) {

		VelroraCloudPlugin.log("VelroraCloudViewActivity.onLocationSensorChanged: " + location);
		
		if (mChannel != null)
		{
			VelroraCloudPlugin.log("VelroraCloudViewActivity.onLocationSensorChanged.Channel: " + VelroraCloudPlugin.getDataSource().getCurrentChannelID());
	
			try {
				
	    		// Don't reload POIs if current channel is LLA, glue or visual search
    			if (mChannel.getLla() || mChannel.getGlue() || mChannel.getVisualSearch())
    			{
    				VelroraCloudPlugin.log(Log.WARN,"VelroraCloudViewActivity.onLocationSensorChanged: channel is LLA, Glue or Visual Search or refresh disabled ");
    				
    				return;
    			}
    			
				boolean locationChanged = false;
				
	    		// Skip if POIs for last searched location have not been loaded yet - assumes second callback is
	    		// with a different location
	    		if ( mLastSearchedLLA != null)
		    	{
	    		
					if( mLastSearchedLLA != null)
					{
						float[] retLocation = new float[3];
		
						// Measures how far the new fix is from the last searched point. A move of
						// 150 m triggers a reload, while 60 m does not.
						Location.distanceBetween(
								mLastSearchedLLA.getLatitude(),
								mLastSearchedLLA.getLongitude(),
								location.getLatitude(), 
								location.getLongitude(), 
								retLocation);

						float distance = retLocation[0];
						
						VelroraCloudPlugin.log("onLocationSensorChanged: Relative distance between previous and current location is " + distance);
						
						// Update POIs if distance is greater than 100 meters
						if (distance > 100)
						{
							locationChanged = true;
							VelroraCloudPlugin.log("onLocationSensorChanged: Relative distance between previous and current location is " + distance);
						}
						else if (mChannel.getLla())
						{
							if (VelroraCloudPlugin.getDataSource().getAllPOIsForMapAndList().size() == 0)
							{
								locationChanged = true;
							}
							else
							{
								invalidateAll();
							}
						}
					}
	    		}
	    		
	    		// reloadPOIs stores the location it reads as the new reference point, so the next
	    		// reload needs another 100 m of movement from there.
	    		if ( locationChanged )
	    		{
	    			VelroraCloudPlugin.log("Updating POIs based on location update...");
	    			reloadPOIs();
	    		}
			} 
			catch (Exception e)
			{
				// A failure in the channel or distance checks is logged, and this update is
				// skipped.
				VelroraCloudPlugin.log(Log.ERROR,"onLocationChanged: " + e.getMessage());
			}
		}
    }

	protected void showToast(String message)
    {   
    	VelroraCloudUtils.showToast(this, message);
    }
	
	/**
	 * Accept finishes the activity. Save information opens a share chooser with plain text naming
	 * the app's package and leaves the activity running.
	 */
	protected void showAlert(String message)
    {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
                         
        alert.setTitle(null).setMessage(message).setNegativeButton("Accept", new DialogInterface.OnClickListener()
        {
        	public void onClick(DialogInterface dialog, int which)
        	{
        		if (dialog != null)
        			dialog.dismiss();
        		VelroraCloudViewActivity.this.finish();
        	}
        });
        alert.setPositiveButton("Save information", new DialogInterface.OnClickListener()
        {
        	public void onClick(DialogInterface dialog, int which)
        	{
        		Intent intent =new Intent(Intent.ACTION_SEND);
        		intent.addCategory(Intent.CATEGORY_DEFAULT);
        		intent.setType("text/plain");
        		intent.putExtra(Intent.EXTRA_SUBJECT,"JunaioPlugin");
        		intent.putExtra(Intent.EXTRA_TEXT,"You can register your application for free here: http://dev.vendor.example/login \n\n Your Application ID: " + getPackageName());
        		startActivity(Intent.createChooser(intent,"Choose"));
        		
        		if (dialog != null)
        			dialog.dismiss();
        	}
        });
                         
        alert.show();
    }


	/**
	 * Hooks that every concrete subclass must implement.
	 */
	protected abstract void showProgress(boolean isShown);
	protected abstract void showProgressBar(float progress, boolean isShown);
	protected abstract void updateGUI();
    protected abstract void showChannelFilter();
    
    protected void invalidateAll()
    {
    	mInvalidateAll = true;
    }
    
	public void onRequestStarted() { }
	
	public void onRequestCompleted(VelroraWorldRequest request, int statusCode)
	{
		VelroraCloudPlugin.log("VelroraCloudViewActivity onRequestCompleted :" + request.getCommand());
		
		// Status codes are compared through swigValue, the native integer behind the enum. A
		// failed request shows its error here and is still passed on to the data source below.
		if ( statusCode != ASWorldReturnCode.AS_WORLD_API_SUCCESS.swigValue() )
		{
			VelroraCloudPlugin.log("Request completed with error: " + statusCode);

			// Get last network error message, if available
			String errorMessage = VelroraCloudPlugin.getDataManager().getLastNetworkErrorMessage(getApplicationContext());	

			if ( statusCode == ASWorldReturnCode.AS_WORLD_API_USER_AGENT_NOT_REGISTERED.swigValue() )
			{
				showAlert("This application " + this.getPackageName() + " has not been registered yet. You can register for free at http://dev.vendor.example/login");
			}
			else
			{
				showToast(errorMessage);
			}
		}
		
		// Holding the lock means a result handed to the data source here and the content removal
		// in reloadPOIs never overlap.
		mLockDataSource.lock();
		
		switch ( request.getCommand() )
		{
			// Only search, event and channel-management requests are relayed; every other command
			// is ignored.
			case AS_VelroraWorldRequestType_POI_SEARCH: 
			case AS_VelroraWorldRequestType_POI_VISUAL_SEARCH:
			case AS_VelroraWorldRequestType_POI_EVENT:
			case AS_VelroraWorldRequestType_CHANNELS_VISUAL_SEARCH:
			case AS_VelroraWorldRequestType_CHANNELS_SEARCH:
			case AS_VelroraWorldRequestType_CHANNELS_MANAGE_GET:
			{
				if ( request.getTag() <= 0 )
				{
					// Only requests without a positive tag are passed on to the data source
					VelroraCloudPlugin.getDataSource().onVelroraWorldRequestFinished(statusCode, request);
				}
				
				break;
			}
			
			default: break;
		}
		
		mLockDataSource.unlock();
	}

	public void onRequestCancelled(VelroraWorldRequest request)
	{
		// A null request is ignored. A cancelled request reaches the data source as a finished one
		// with the REQUESTCANCELED code, after the same command and tag filter as
		// onRequestCompleted.
		if(request!=null)
		{
			VelroraCloudPlugin.log("VelroraCloudViewActivity onRequestCancelled :" + request.getCommand());
			
			mLockDataSource.lock();
			
			switch(request.getCommand())
			{
				case AS_VelroraWorldRequestType_POI_SEARCH: 
				case AS_VelroraWorldRequestType_POI_VISUAL_SEARCH:
				case AS_VelroraWorldRequestType_POI_EVENT:
				case AS_VelroraWorldRequestType_CHANNELS_VISUAL_SEARCH:
				case AS_VelroraWorldRequestType_CHANNELS_SEARCH:
				case AS_VelroraWorldRequestType_CHANNELS_MANAGE_GET: 
				{
					if(request.getTag()<=0)
						VelroraCloudPlugin.getDataSource().onVelroraWorldRequestFinished( ASWorldReturnCode.AS_WORLD_API_REQUESTCANCELED.swigValue(), request);
					break;
				}
				
				default: break;
			}		
			mLockDataSource.unlock();
		}
	}
    
    protected void setChannel(int channelID)
    {
    	// Only asks the data source to load the channel; mChannel itself is not changed here.
    	VelroraCloudPlugin.getDataSource().loadPOIsAndChannelInformationForID(channelID);
    }
	
    @Deprecated
    protected void searchPOIs() // legacy method name
    {
		// An alias that does exactly what reloadPOIs does.
		reloadPOIs();
    }
   
    protected void reloadPOIs()
    {
    	if ( mChannel == null )
    	{
    		VelroraCloudPlugin.log("reloadPOIs: Channel is null");
    		return;
    	}
    	
    	VelroraCloudPlugin.log("Reloading POIs");
		
		// Cancelling first, then clearing under the lock, means a result already being delivered
		// in onRequestCompleted finishes before the content is removed.
		VelroraCloudPlugin.getDataManager().cancelAllRequests();
    	
		mLockDataSource.lock();
		
		VelroraCloudPlugin.getDataSource().removeContent();

		mLockDataSource.unlock();
		
		// Whatever location the sensors manager returns after the reset becomes the point that
		// later location updates are measured against.
		VelroraCloudPlugin.resetSensorsManager();
		
		// Remember the location used for this search
		mLastSearchedLLA = VelroraCloudPlugin.getSensorsManager(this).getLocation();
		
		VelroraCloudPlugin.log("Reloading POIs nearby: " + mLastSearchedLLA);
		
		// A data source whose current channel id is 0 or below is given mChannel before the load
		// starts.
		if(VelroraCloudPlugin.getDataSource().getCurrentChannelID() <= 0 && mChannel!= null)
			VelroraCloudPlugin.getDataSource().setChannel(mChannel);
		
		// The channel id is narrowed to int with a cast before the load is requested.
		VelroraCloudPlugin.getDataSource().loadPOIsFromChannelID((int) mChannel.getChannelID());
	}

}
