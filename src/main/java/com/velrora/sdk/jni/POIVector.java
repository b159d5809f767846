/*
 * Wraps a native list of POI records, exposing size, capacity and indexed access by passing its
 * pointer to the JNI bridge, and frees the list once, only when this wrapper owns it.
 */
package com.velrora.sdk.jni;

public class POIVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public POIVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(POIVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Cleared first, so a finalize after an explicit delete does nothing.
        swigCMemOwn = false;
        VelroraSDKJNI.delete_POIVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public POIVector() {
    this(VelroraSDKJNI.new_POIVector__SWIG_0(), true);
  }

  public POIVector(long n) {
    this(VelroraSDKJNI.new_POIVector__SWIG_1(n), true);
  }

  public long size() {
    return VelroraSDKJNI.POIVector_size(swigCPtr, this);
  }

  public long capacity() {
    return VelroraSDKJNI.POIVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    VelroraSDKJNI.POIVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return VelroraSDKJNI.POIVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    VelroraSDKJNI.POIVector_clear(swigCPtr, this);
  }

  public void add(VelroraWorldPOI x) {
    // The element is passed with its raw pointer, which keeps it reachable until the native call
    // returns.
    VelroraSDKJNI.POIVector_add(swigCPtr, this, VelroraWorldPOI.getCPtr(x), x);
  }

  public VelroraWorldPOI get(int i) {
    long cPtr = VelroraSDKJNI.POIVector_get(swigCPtr, this, i);
    // Elements come back as non-owning wrappers, or null for a zero pointer, so deleting the
    // result never frees memory inside the list.
    return (cPtr == 0) ? null : new VelroraWorldPOI(cPtr, false);
  }

  public void set(int i, VelroraWorldPOI val) {
    VelroraSDKJNI.POIVector_set(swigCPtr, this, i, VelroraWorldPOI.getCPtr(val), val);
  }

}
