/*
 * Wraps a VelroraSurfaceView in a support Fragment and ties its callback registration and
 * pause/resume to the fragment lifecycle. onCreate builds the view and casts the host activity to
 * both the view callback and the touch listener. onCreateView hands back that same instance. The
 * callback is cleared in onStop and onDetach and set again in onStart and onAttach, so the view
 * never calls an activity that has stopped or detached.
 */
package com.velrora.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrora.cloud.plugin.VelroraCloudPlugin;

/** Fragment wrapper for VelroraSurfaceView.
 * 
 * The owning activity must provide callback interfaces by implementing {@link VelroraSurfaceView.Callback}
 * and the {@link android.view.View.OnTouchListener} interfaces for the underlying VelroraSurfaceView.
 */
public class VelroraSurfaceFragment extends Fragment
{
	/**
	 * Created in onCreate. It is null before that, which is why the attach, detach and size
	 * methods check for null.
	 */
	private VelroraSurfaceView mVelroraSurfaceView;

	/** Returns the VelroraSurfaceView created in {@link #onCreate(Bundle)}. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	    // Stacks this surface above other surfaces in the window, such as a camera preview, while
	    // it stays below the regular views.
	    mVelroraSurfaceView.setZOrderMediaOverlay(true);
	    
		return mVelroraSurfaceView;
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		VelroraCloudPlugin.log("VelroraSurfaceFragment", "onResume");
		mVelroraSurfaceView.onResume();
	}
	
	@Override
	public void onStop() 
	{
		super.onStop();
		VelroraCloudPlugin.log("VelroraSurfaceFragment", "onStop");
		mVelroraSurfaceView.registerCallback(null);
	}
	
	@Override
	public void onDetach() 
	{
		super.onDetach();
		VelroraCloudPlugin.log("VelroraSurfaceFragment", "onDetach");
		// The view may still be null if the fragment detaches before onCreate has run.
		if (mVelroraSurfaceView != null)
			mVelroraSurfaceView.registerCallback(null);
	}
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		VelroraCloudPlugin.log("VelroraSurfaceFragment", "onAttach");
		// On the first attach onAttach runs before onCreate, so the view does not exist yet and
		// onCreate registers the callback instead. This branch only matters when the fragment is
		// attached again.
		if (mVelroraSurfaceView != null)
			mVelroraSurfaceView.registerCallback((VelroraSurfaceView.Callback) activity);
	}
	
	/**
	 * Returns 0 until onCreate has built the view. The view also reports 0 before it has been laid
	 * out.
	 */
	public int getSurfaceWidth()
	{
		return mVelroraSurfaceView != null ? mVelroraSurfaceView.getWidth() : 0;
	}

	public int getSurfaceHeight()
	{
		return mVelroraSurfaceView != null ? mVelroraSurfaceView.getHeight() : 0;
	}
	
	public VelroraSurfaceView getSurfaceView()
	{
		return mVelroraSurfaceView;
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		VelroraCloudPlugin.log("VelroraSurfaceFragment", "onCreateView");
		mVelroraSurfaceView = new VelroraSurfaceView(getActivity());
		// Both this cast and the touch-listener cast throw ClassCastException if the host activity
		// does not implement the interface.
		mVelroraSurfaceView.registerCallback((VelroraSurfaceView.Callback) getActivity());
		mVelroraSurfaceView.setKeepScreenOn(true);
		mVelroraSurfaceView.setOnTouchListener((View.OnTouchListener) getActivity());
		
		// Forces a software layer on API 11 and above, where setLayerType exists. The TargetApi
		// annotation allows that call, and the SDK check keeps it from running on older devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			mVelroraSurfaceView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	
	@Override
	public void onStart() 
	{
		super.onStart();
		VelroraCloudPlugin.log("VelroraSurfaceFragment", "onStart");
		
		// Re-registers the callback that onStop cleared, so a stopped activity that comes back
		// receives callbacks again.
		mVelroraSurfaceView.registerCallback((VelroraSurfaceView.Callback)getActivity());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		
		super.onActivityCreated(savedInstanceState);
		VelroraCloudPlugin.log("VelroraSurfaceFragment", "onActivityCreated");
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		VelroraCloudPlugin.log("VelroraSurfaceFragment", "onPause");
		
		mVelroraSurfaceView.onPause();
	}
}
