/*
 * Stand-in for the AR SDK's cloud data source, which is not rebuilt here. It keeps the current
 * channel and the POIs that finished requests bring, and asks the data manager for POI searches.
 */
package com.velrora.cloud.plugin.data;

import com.velrora.sdk.jni.ASWorldReturnCode;
import com.velrora.sdk.jni.ObjectSearchResult;
import com.velrora.sdk.jni.POIVector;
import com.velrora.sdk.jni.VelroraWorldChannel;
import com.velrora.sdk.jni.VelroraWorldPOI;
import com.velrora.sdk.jni.VelroraWorldRequest;
import com.velrora.sdk.jni.VelroraWorldRequestPOIsEvent;
import com.velrora.sdk.jni.VelroraWorldRequestPOIsSearch;

import java.util.ArrayList;
import java.util.List;

public class VelroraCloudDataSource {
	private final VelroraCloudDataManager mDataManager;
	private VelroraWorldChannel mChannel;
	private int mCurrentChannelID;
	private final List<VelroraWorldPOI> mPOIs = new ArrayList<VelroraWorldPOI>();
	private boolean mARELLoaded;

	public VelroraCloudDataSource(VelroraCloudDataManager dataManager) {
		mDataManager = dataManager;
	}

	public int getCurrentChannelID() {
		return mCurrentChannelID;
	}

	public void setChannel(VelroraWorldChannel channel) {
		mChannel = channel;
		mCurrentChannelID = (int) channel.getChannelID();
	}

	public void loadPOIsAndChannelInformationForID(int channelID) {
		mCurrentChannelID = channelID;
		loadPOIsFromChannelID(channelID);
	}

	/** Asks the data manager for the POIs of a channel. */
	public void loadPOIsFromChannelID(int channelID) {
		VelroraWorldRequestPOIsSearch request = new VelroraWorldRequestPOIsSearch();
		request.setChannel(channelID);
		mDataManager.execute(request);
	}

	/** Takes the POIs of a successful POI request (a copy each); other answers change nothing. */
	public void onVelroraWorldRequestFinished(int statusCode, VelroraWorldRequest request) {
		if (statusCode != ASWorldReturnCode.AS_WORLD_API_SUCCESS.swigValue())
			return;
		ObjectSearchResult result = null;
		if (request instanceof VelroraWorldRequestPOIsSearch)
			result = ((VelroraWorldRequestPOIsSearch) request).getResult();
		else if (request instanceof VelroraWorldRequestPOIsEvent)
			result = ((VelroraWorldRequestPOIsEvent) request).getResult();
		if (result == null)
			return;
		POIVector objects = result.getObjects();
		for (int i = 0; i < objects.size(); i++)
			mPOIs.add(new VelroraWorldPOI(objects.get(i)));
	}

	/** The POIs that are shown on the map and in the list. */
	public List<VelroraWorldPOI> getAllPOIsForMapAndList() {
		List<VelroraWorldPOI> pois = new ArrayList<VelroraWorldPOI>();
		for (VelroraWorldPOI poi : mPOIs)
			if (poi.isVisibleOnMapList())
				pois.add(poi);
		return pois;
	}

	public void removeContent() {
		for (VelroraWorldPOI poi : mPOIs)
			poi.delete();
		mPOIs.clear();
	}

	public void onLoadingARELComplete(boolean success) {
		mARELLoaded = success;
	}
}
