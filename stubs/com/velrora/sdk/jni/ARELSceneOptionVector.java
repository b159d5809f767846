/*
 * Stand-in for the AR SDK's vector of AREL scene options, held by a search result, whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class ARELSceneOptionVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public ARELSceneOptionVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ARELSceneOptionVector obj) {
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

  public ARELSceneOptionVector() {
    this(VelroraSDKJNI.newHandle(new VelroraSDKJNI.Vec(true)), true);
  }
}
