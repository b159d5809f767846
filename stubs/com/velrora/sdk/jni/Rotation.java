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

  public Rotation() {
    this(0, 0, 0);
  }

  public Rotation(Vector3d eulerAnglesRadians) {
    this(eulerAnglesRadians.getX(), eulerAnglesRadians.getY(), eulerAnglesRadians.getZ());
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

  public Vector3d getEulerAngleDegrees() {
    float[] r = r();
    return new Vector3d((float) Math.toDegrees(r[0]), (float) Math.toDegrees(r[1]), (float) Math.toDegrees(r[2]));
  }

  public void setFromEulerAngleDegrees(Vector3d degrees) {
    float[] r = r();
    r[0] = (float) Math.toRadians(degrees.getX());
    r[1] = (float) Math.toRadians(degrees.getY());
    r[2] = (float) Math.toRadians(degrees.getZ());
  }
}
