/*
 * Stand-in for the AR SDK's 3D vector wrapper; the engine object behind its handle in VelroraSDKJNI
 * is a float[3].
 */
package com.velrora.sdk.jni;

public class Vector3d {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public Vector3d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Vector3d obj) {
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

  public Vector3d(float x, float y, float z) {
    this(VelroraSDKJNI.newHandle(new float[] { x, y, z }), true);
  }

  private float[] v() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  public float getX() { return v()[0]; }
  public float getY() { return v()[1]; }
  public float getZ() { return v()[2]; }
}
