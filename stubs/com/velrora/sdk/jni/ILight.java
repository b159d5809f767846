/*
 * Stand-in for the AR SDK's light wrapper, which a POI points to, whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class ILight {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public ILight(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ILight obj) {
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
