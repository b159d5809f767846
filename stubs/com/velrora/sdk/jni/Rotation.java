/*
 * Stand-in for the AR SDK's rotation wrapper; the engine object behind its handle in VelroraSDKJNI
 * is a float[3] of Euler angles in radians.
 */
package com.velrora.sdk.jni;

public class Rotation {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public Rotation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Rotation obj) {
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

  public Rotation(float x, float y, float z) {
    this(VelroraSDKJNI.newHandle(new float[] { x, y, z }), true);
  }

  private float[] r() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  public Vector3d getEulerAngleRadians() {
    float[] r = r();
    return new Vector3d(r[0], r[1], r[2]);
  }
}
