/*
 * Stand-in for the AR SDK's engine callback (a SWIG director class), whose native side is not
 * rebuilt here. The handle in VelroraSDKJNI's table holds this Java object, so the engine stand-in
 * calls the subclass's overrides through it; delete() frees the handle and the engine stops calling.
 */
package com.velrora.sdk.jni;

public class IVelroraSDKCallback {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IVelroraSDKCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IVelroraSDKCallback obj) {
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

  public void onSDKReady() {
  }

  public void onAnimationEnd(IGeometry geometry, String animationName) {
  }

  public void onMovieEnd(IGeometry geometry, String name) {
  }

  public void onNewCameraFrame(ImageStruct cameraFrame) {
  }

  public void onCameraImageSaved(String filepath) {
  }

  public void onScreenshotImage(ImageStruct image) {
  }

  public void onScreenshotSaved(String filepath) {
  }

  public void onTrackingEvent(TrackingValuesVector trackingValues) {
  }

  public void onInstantTrackingEvent(boolean success, String file) {
  }

  public IVelroraSDKCallback() {
    this(0, true);
    // Director connect: the engine object is this Java instance.
    swigCPtr = VelroraSDKJNI.newHandle(this);
  }
}
