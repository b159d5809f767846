/*
 * Stand-in for the AR SDK's std::vector<IGeometry*> wrapper; the engine object behind its handle is a list of
 * geometry handles it does not own, whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class IGeometryVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IGeometryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGeometryVector obj) {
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

  public long size() {
    return VelroraSDKJNI.vec(swigCPtr).size();
  }

  public IGeometry get(int i) {
    return new IGeometry(VelroraSDKJNI.vec(swigCPtr).get(i), false);
  }
}
