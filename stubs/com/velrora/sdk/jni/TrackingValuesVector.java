/*
 * Stand-in for the AR SDK's tracking-values vector, whose native side is not rebuilt here; the
 * engine object behind its handle in VelroraSDKJNI is a List<Long> of TrackingValues handles.
 */
package com.velrora.sdk.jni;

import java.util.List;

public class TrackingValuesVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public TrackingValuesVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TrackingValuesVector obj) {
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

  private List<Long> elements() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  public long size() {
    return elements().size();
  }

  public TrackingValues get(int i) {
    return new TrackingValues(elements().get(i), false);
  }
}
