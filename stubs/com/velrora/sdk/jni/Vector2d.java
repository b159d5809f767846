/*
 * Stand-in for the AR SDK's 2D vector wrapper; the engine object behind its handle is a float[2], whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class Vector2d {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public Vector2d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Vector2d obj) {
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

  public Vector2d(float x, float y) {
    this(VelroraSDKJNI.newHandle(new float[] { x, y }), true);
  }

  public float getX() { return VelroraSDKJNI.<float[]>handleObject(swigCPtr)[0]; }
  public float getY() { return VelroraSDKJNI.<float[]>handleObject(swigCPtr)[1]; }
}
