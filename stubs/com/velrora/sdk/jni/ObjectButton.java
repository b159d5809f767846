/*
 * Stand-in for the AR SDK's POI button wrapper; the engine object behind its handle is a String[] of name
 * and link, whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class ObjectButton {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public ObjectButton(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ObjectButton obj) {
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
