/*
 * Stand-in for the AR SDK's tracking-values wrapper, whose native side is not rebuilt here; the
 * engine object behind its handle in VelroraSDKJNI is an int[2]: coordinate-system id and the
 * ETRACKING_STATE's value.
 */
package com.velrora.sdk.jni;

public class TrackingValues {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public TrackingValues(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TrackingValues obj) {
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

  private int[] values() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  public int getCoordinateSystemID() {
    return values()[0];
  }

  public ETRACKING_STATE getState() {
    return ETRACKING_STATE.swigToEnum(values()[1]);
  }
}
