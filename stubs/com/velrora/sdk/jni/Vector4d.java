/*
 * Stand-in for the AR SDK's 4D vector (quaternion) wrapper; the engine object behind its handle is a float[4], whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class Vector4d {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public Vector4d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Vector4d obj) {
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

  public Vector4d(float x, float y, float z, float w) {
    this(VelroraSDKJNI.newHandle(new float[] { x, y, z, w }), true);
  }
}
