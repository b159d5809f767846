/*
 * Wraps a native search-result record so Java code can read and write its fields, each accessor
 * passing the held pointer to a static JNI bridge call. A wrapper either owns the record, as the
 * no-argument constructor makes it, or only points at one owned elsewhere. Only an owning wrapper
 * frees the record, once, through delete or finalization.
 */
package com.velrora.sdk.jni;

public class ObjectSearchResult {
  /**
   * Address of the native record; it is zero after delete, and every accessor then forwards zero.
   */
  private long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native record.
   */
  protected boolean swigCMemOwn;

  public ObjectSearchResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ObjectSearchResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete at garbage collection, so an owning wrapper that was never deleted still frees its
   * record.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // The flag is cleared before the native free, so a repeat call or a later finalize can
        // never free the same record twice.
        swigCMemOwn = false;
        VelroraSDKJNI.delete_ObjectSearchResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setObjects(POIVector value) {
    // The vector is passed next to its raw pointer so it stays reachable for the whole native
    // call; null gives a zero pointer.
    VelroraSDKJNI.ObjectSearchResult_objects_set(swigCPtr, this, POIVector.getCPtr(value), value);
  }

  public POIVector getObjects() {
    long cPtr = VelroraSDKJNI.ObjectSearchResult_objects_get(swigCPtr, this);
    // A zero pointer gives null; otherwise the wrapper is non-owning, so deleting it leaves the
    // native vector alone.
    return (cPtr == 0) ? null : new POIVector(cPtr, false);
  }

  public void setTrackingDataURL(String value) {
    VelroraSDKJNI.ObjectSearchResult_trackingDataURL_set(swigCPtr, this, value);
  }

  public String getTrackingDataURL() {
    return VelroraSDKJNI.ObjectSearchResult_trackingDataURL_get(swigCPtr, this);
  }

  public void setArelFile(String value) {
    VelroraSDKJNI.ObjectSearchResult_arelFile_set(swigCPtr, this, value);
  }

  public String getArelFile() {
    return VelroraSDKJNI.ObjectSearchResult_arelFile_get(swigCPtr, this);
  }

  public void setResourceFile(String value) {
    VelroraSDKJNI.ObjectSearchResult_resourceFile_set(swigCPtr, this, value);
  }

  public String getResourceFile() {
    return VelroraSDKJNI.ObjectSearchResult_resourceFile_get(swigCPtr, this);
  }

  public void setCallbackurl(String value) {
    VelroraSDKJNI.ObjectSearchResult_callbackurl_set(swigCPtr, this, value);
  }

  public String getCallbackurl() {
    return VelroraSDKJNI.ObjectSearchResult_callbackurl_get(swigCPtr, this);
  }

  public void setIsArelResult(boolean value) {
    VelroraSDKJNI.ObjectSearchResult_isArelResult_set(swigCPtr, this, value);
  }

  public boolean getIsArelResult() {
    return VelroraSDKJNI.ObjectSearchResult_isArelResult_get(swigCPtr, this);
  }

  public void setChannelID(long value) {
    VelroraSDKJNI.ObjectSearchResult_channelID_set(swigCPtr, this, value);
  }

  public long getChannelID() {
    return VelroraSDKJNI.ObjectSearchResult_channelID_get(swigCPtr, this);
  }

  public void setSignature(String value) {
    VelroraSDKJNI.ObjectSearchResult_signature_set(swigCPtr, this, value);
  }

  public String getSignature() {
    return VelroraSDKJNI.ObjectSearchResult_signature_get(swigCPtr, this);
  }

  public void setSceneOptions(ARELSceneOptionVector value) {
    VelroraSDKJNI.ObjectSearchResult_sceneOptions_set(swigCPtr, this, ARELSceneOptionVector.getCPtr(value), value);
  }

  public ARELSceneOptionVector getSceneOptions() {
    long cPtr = VelroraSDKJNI.ObjectSearchResult_sceneOptions_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ARELSceneOptionVector(cPtr, false);
  }

  public void clear() {
    VelroraSDKJNI.ObjectSearchResult_clear(swigCPtr, this);
  }

  public ObjectSearchResult() {
    // Creates a new native record and takes ownership of it.
    this(VelroraSDKJNI.new_ObjectSearchResult(), true);
  }

}
