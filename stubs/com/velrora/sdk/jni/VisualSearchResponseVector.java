/*
 * Stand-in for the AR SDK's visual-search response vector, whose native side is not rebuilt here.
 * There is no visual-search server, so the engine stand-in never fills one.
 */
package com.velrora.sdk.jni;

public class VisualSearchResponseVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public VisualSearchResponseVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VisualSearchResponseVector obj) {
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
}
