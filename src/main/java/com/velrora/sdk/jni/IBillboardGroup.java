/*
 * Wraps a native billboard group. Its methods add, remove and list IGeometry billboards and pass
 * tuning values for layout. Every call sends this wrapper's native pointer, so the group must not
 * be used after delete(). The addresses of geometry arguments are read through IGeometry.getCPtr,
 * and a null argument becomes pointer 0.
 */
package com.velrora.sdk.jni;

public class IBillboardGroup {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IBillboardGroup(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IBillboardGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native group only when owned. The pointer is zeroed whether or not it was owned, so
   * repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_IBillboardGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean addBillboard(IGeometry billboard) {
    // Passes both the native address and the Java object, which keeps the argument reachable for
    // the length of the native call.
    return VelroraSDKJNI.IBillboardGroup_addBillboard(swigCPtr, this, IGeometry.getCPtr(billboard), billboard);
  }

  public boolean removeBillboard(IGeometry billboard) {
    return VelroraSDKJNI.IBillboardGroup_removeBillboard(swigCPtr, this, IGeometry.getCPtr(billboard), billboard);
  }

  public void removeAllBillboards() {
    VelroraSDKJNI.IBillboardGroup_removeAllBillboards(swigCPtr, this);
  }

  public IGeometryVector getBillboards() {
    // The returned vector owns its native storage, so it is freed when that wrapper is deleted or
    // finalized, independently of this group.
    return new IGeometryVector(VelroraSDKJNI.IBillboardGroup_getBillboards(swigCPtr, this), true);
  }

  public void setViewCompressionValues(float compressionX, float compressionY) {
    VelroraSDKJNI.IBillboardGroup_setViewCompressionValues(swigCPtr, this, compressionX, compressionY);
  }

  public void setDistanceWeightFactor(int factor) {
    VelroraSDKJNI.IBillboardGroup_setDistanceWeightFactor(swigCPtr, this, factor);
  }

  /**
   * The three-argument and two-argument forms map to separate native entry points.
   */
  public void setBillboardExpandFactors(float normalizedSize, int activeIndex, int id) {
    VelroraSDKJNI.IBillboardGroup_setBillboardExpandFactors__SWIG_0(swigCPtr, this, normalizedSize, activeIndex, id);
  }

  public void setBillboardExpandFactors(float normalizedSize, int activeIndex) {
    VelroraSDKJNI.IBillboardGroup_setBillboardExpandFactors__SWIG_1(swigCPtr, this, normalizedSize, activeIndex);
  }

}
