/*
 * Gives an indexed list of VelroraWorldPOI entries held in native memory. Size and capacity are
 * reported as long values, while get and set take int indices. Elements read back are non-owning
 * views tied to the vector's lifetime.
 */
package com.velrora.sdk.jni;

public class VelroraWorldPOIVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public VelroraWorldPOIVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VelroraWorldPOIVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_VelroraWorldPOIVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VelroraWorldPOIVector() {
    this(VelroraSDKJNI.new_VelroraWorldPOIVector__SWIG_0(), true);
  }

  public VelroraWorldPOIVector(long size) {
    // Creates an owned native vector with the given initial size.
    this(VelroraSDKJNI.new_VelroraWorldPOIVector__SWIG_1(size), true);
  }

  public long size() {
    return VelroraSDKJNI.VelroraWorldPOIVector_size(swigCPtr, this);
  }

  public long capacity() {
    return VelroraSDKJNI.VelroraWorldPOIVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    // Affects capacity only. size() stays the same.
    VelroraSDKJNI.VelroraWorldPOIVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return VelroraSDKJNI.VelroraWorldPOIVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    VelroraSDKJNI.VelroraWorldPOIVector_clear(swigCPtr, this);
  }

  public void add(VelroraWorldPOI x) {
    VelroraSDKJNI.VelroraWorldPOIVector_add(swigCPtr, this, VelroraWorldPOI.getCPtr(x), x);
  }

  public VelroraWorldPOI get(int i) {
    // The wrapper does not own the element, so it stays valid only while the vector exists and the
    // slot is not replaced or cleared.
    return new VelroraWorldPOI(VelroraSDKJNI.VelroraWorldPOIVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, VelroraWorldPOI val) {
    VelroraSDKJNI.VelroraWorldPOIVector_set(swigCPtr, this, i, VelroraWorldPOI.getCPtr(val), val);
  }

}
