/*
 * Stand-in for the AR SDK's cloud data manager, which is not rebuilt here. It keeps the requests
 * it is given to run and reports them to its callback. There is no cloud server: a run hands it
 * the answer to a request (handleResponse), which the request reads and the callback then gets.
 */
package com.velrora.cloud.plugin.data;

import android.content.Context;

import com.velrora.sdk.jni.ASWorldReturnCode;
import com.velrora.sdk.jni.VelroraWorldRequest;

import java.util.ArrayList;
import java.util.List;

public class VelroraCloudDataManager {

	/** Receives the progress of requests. */
	public interface Callback {
		void onRequestStarted();

		void onRequestCompleted(VelroraWorldRequest request, int statusCode);

		void onRequestCancelled(VelroraWorldRequest request);
	}

	private Callback mCallback;
	private final List<VelroraWorldRequest> mPending = new ArrayList<VelroraWorldRequest>();
	private String mLastNetworkErrorMessage;

	public void registerCallback(Callback callback) {
		mCallback = callback;
	}

	/** Queues a request for the server. */
	public void execute(VelroraWorldRequest request) {
		mPending.add(request);
		if (mCallback != null)
			mCallback.onRequestStarted();
	}

	/** The server's answer to a request: the request reads it and the callback gets the result. */
	public void handleResponse(VelroraWorldRequest request, String xml, int responseCode) {
		mPending.remove(request);
		int status = request.handleResponse(xml, responseCode);
		if (status != ASWorldReturnCode.AS_WORLD_API_SUCCESS.swigValue())
			mLastNetworkErrorMessage = "Request " + request.getRequestURI() + " failed: HTTP " + responseCode + ", "
					+ ASWorldReturnCode.swigToEnum(status);
		if (mCallback != null)
			mCallback.onRequestCompleted(request, status);
	}

	public void cancelAllRequests() {
		List<VelroraWorldRequest> cancelled = new ArrayList<VelroraWorldRequest>(mPending);
		mPending.clear();
		for (VelroraWorldRequest request : cancelled)
			if (mCallback != null)
				mCallback.onRequestCancelled(request);
	}

	/** The message of the last failed request, or null if none failed. */
	public String getLastNetworkErrorMessage(Context context) {
		return mLastNetworkErrorMessage;
	}
}
