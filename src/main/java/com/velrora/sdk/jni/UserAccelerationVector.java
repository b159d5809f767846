/*
 * Wraps a native list of acceleration samples with add, get and set by index, and frees the list
 * once, only if this wrapper owns it.
 */
package com.velrora.sdk.jni;

public class UserAccelerationVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public UserAccelerationVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UserAccelerationVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_UserAccelerationVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public UserAccelerationVector() {
    this(VelroraSDKJNI.new_UserAccelerationVector(), true);
  }

  public long size() {
    return VelroraSDKJNI.UserAccelerationVector_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return VelroraSDKJNI.UserAccelerationVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    VelroraSDKJNI.UserAccelerationVector_clear(swigCPtr, this);
  }

  public void add(UserAcceleration x) {
    // Null passes a zero pointer; the sample travels with its pointer so it stays reachable during
    // the call.
    VelroraSDKJNI.UserAccelerationVector_add(swigCPtr, this, UserAcceleration.getCPtr(x), x);
  }

  public UserAcceleration get(int i) {
    // Unlike POIVector.get there is no zero check: a zero pointer still yields a non-null wrapper,
    // and every result is non-owning.
    return new UserAcceleration(VelroraSDKJNI.UserAccelerationVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, UserAcceleration val) {
    VelroraSDKJNI.UserAccelerationVector_set(swigCPtr, this, i, UserAcceleration.getCPtr(val), val);
  }

}
