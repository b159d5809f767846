/*
 * Stand-in for the AR SDK's POI popup wrapper (a POI's description and buttons), whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class ObjectPopup {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public ObjectPopup(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ObjectPopup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.free(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
