/*
 * Stand-in for the AR SDK's visual-search callback (a SWIG director class), whose native side is
 * not rebuilt here. The handle in VelroraSDKJNI's table holds this Java object.
 */
package com.velrora.sdk.jni;

public class IVisualSearchCallback {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IVisualSearchCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IVisualSearchCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.deleteHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onVisualSearchResult(VisualSearchResponseVector response, int errorCode) {
  }

  public void onVisualSearchStatusChanged(EVISUAL_SEARCH_STATE state) {
  }

  public IVisualSearchCallback() {
    this(0, true);
    // Director connect: the engine object is this Java instance.
    swigCPtr = VelroraSDKJNI.newHandle(this);
  }
}
