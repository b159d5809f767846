/*
 * Wraps a native sample pairing a timestamp with a three-component acceleration, sending every
 * field access through its pointer to the JNI bridge.
 */
package com.velrora.sdk.jni;

public class UserAcceleration {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public UserAcceleration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UserAcceleration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_UserAcceleration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTimestamp(double value) {
    VelroraSDKJNI.UserAcceleration_timestamp_set(swigCPtr, this, value);
  }

  public double getTimestamp() {
    return VelroraSDKJNI.UserAcceleration_timestamp_get(swigCPtr, this);
  }

  public void setAcceleration(Vector3d value) {
    // Passes the vector's pointer, zero for null, together with the vector itself so it stays
    // reachable during the call.
    VelroraSDKJNI.UserAcceleration_acceleration_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getAcceleration() {
    long cPtr = VelroraSDKJNI.UserAcceleration_acceleration_get(swigCPtr, this);
    // The returned vector does not own its memory, so deleting it frees nothing.
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public UserAcceleration() {
    this(VelroraSDKJNI.new_UserAcceleration(), true);
  }

}
