/*
 * Gives a map from String keys to VelroraWorldPOI entries held in native memory. Size, lookup and
 * changes all run on the native side through this wrapper's pointer. Values read back are views
 * into the map, not copies.
 */
package com.velrora.sdk.jni;

public class VelroraWorldPOIMap {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public VelroraWorldPOIMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VelroraWorldPOIMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_VelroraWorldPOIMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VelroraWorldPOIMap() {
    // Creates a new, empty native map that this wrapper owns.
    this(VelroraSDKJNI.new_VelroraWorldPOIMap__SWIG_0(), true);
  }

  public VelroraWorldPOIMap(VelroraWorldPOIMap other) {
    // Creates a new owned native map from the contents of other. Passing other alongside its
    // address keeps it reachable during the call.
    this(VelroraSDKJNI.new_VelroraWorldPOIMap__SWIG_1(VelroraWorldPOIMap.getCPtr(other), other), true);
  }

  public long size() {
    return VelroraSDKJNI.VelroraWorldPOIMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return VelroraSDKJNI.VelroraWorldPOIMap_empty(swigCPtr, this);
  }

  public void clear() {
    VelroraSDKJNI.VelroraWorldPOIMap_clear(swigCPtr, this);
  }

  public VelroraWorldPOI get(String key) {
    // The result is created with ownership false, so deleting it never frees the entry. It must
    // not be used after this map is deleted.
    return new VelroraWorldPOI(VelroraSDKJNI.VelroraWorldPOIMap_get(swigCPtr, this, key), false);
  }

  public void set(String key, VelroraWorldPOI x) {
    VelroraSDKJNI.VelroraWorldPOIMap_set(swigCPtr, this, key, VelroraWorldPOI.getCPtr(x), x);
  }

  public void del(String key) {
    VelroraSDKJNI.VelroraWorldPOIMap_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return VelroraSDKJNI.VelroraWorldPOIMap_has_key(swigCPtr, this, key);
  }

}
