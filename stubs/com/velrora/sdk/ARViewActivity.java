/*
 * Stand-in for the AR SDK's base activity, which is not rebuilt here. It hosts the camera surface
 * (VelroraSurfaceFragment) with the GUI layout over it, owns the engine, loads the contents once
 * the surface is first ready, and turns a touch on a model into onGeometryTouched.
 */
package com.velrora.sdk;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrora.sdk.jni.IGeometry;
import com.velrora.sdk.jni.IVelroraSDKAndroid;
import com.velrora.sdk.jni.IVelroraSDKCallback;

/**
 * Stacks the GUI layout over a frame holding the surface fragment; only the first onSurfaceCreated
 * registers the callback handler, runs loadContents and calls onSDKReady. A released touch reports
 * the geometry there, if any.
 */
public abstract class ARViewActivity extends FragmentActivity implements VelroraSurfaceView.Callback, View.OnTouchListener
{
	static
	{
		IVelroraSDKAndroid.loadNativeLibs();
	}

	protected IVelroraSDKAndroid velroraSDK;

	protected View mGUIView;

	private boolean mContentsLoaded = false;

	protected abstract int getGUILayout();

	protected abstract IVelroraSDKCallback getVelroraSDKCallbackHandler();

	protected abstract void loadContents();

	protected abstract void onGeometryTouched(IGeometry geometry);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		velroraSDK = new IVelroraSDKAndroid();

		FrameLayout root = new FrameLayout(this);
		FrameLayout surfaceContainer = new FrameLayout(this);
		surfaceContainer.setId(View.generateViewId());
		root.addView(surfaceContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mGUIView = View.inflate(this, getGUILayout(), null);
		root.addView(mGUIView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(root);

		getSupportFragmentManager().beginTransaction().add(surfaceContainer.getId(), new VelroraSurfaceFragment()).commit();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		velroraSDK.delete();
	}

	@Override
	public void onSurfaceCreated()
	{
		if (!mContentsLoaded)
		{
			mContentsLoaded = true;
			velroraSDK.registerCallback(getVelroraSDKCallbackHandler());
			loadContents();
			getVelroraSDKCallbackHandler().onSDKReady();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			IGeometry geometry = velroraSDK.getGeometryFromScreenCoordinates((int) event.getX(), (int) event.getY(), true);
			if (geometry != null)
				onGeometryTouched(geometry);
		}
		return true;
	}
}
