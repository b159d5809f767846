/*
 * Stand-in for the AR SDK's image wrapper (camera frames, screenshots), whose native side is not
 * rebuilt here; the engine object behind its handle in VelroraSDKJNI is the frame's timestamp, a
 * Double. The stand-in has no camera, so it makes no frames.
 */
package com.velrora.sdk.jni;

public class ImageStruct {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public ImageStruct(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ImageStruct obj) {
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

  public double getTimestamp() {
    Double timestamp = VelroraSDKJNI.handleObject(swigCPtr);
    return timestamp;
  }
}
