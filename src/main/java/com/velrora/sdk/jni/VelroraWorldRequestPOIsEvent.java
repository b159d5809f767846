/*
 * Wraps a native POI event request that extends VelroraWorldRequest. Setters fill in the
 * orientation, event type and POI id. getRequestURI produces the address to call, and
 * handleResponse passes the server's XML and status code back to the native side. The result is
 * then read through getResult. The wrapper keeps its own derived pointer, while the parent gets an
 * upcast pointer to the same object.
 */
package com.velrora.sdk.jni;

public class VelroraWorldRequestPOIsEvent extends VelroraWorldRequest {
  /**
   * Derived-type address. The parent stores the upcast address separately.
   */
  private long swigCPtr;

  public VelroraWorldRequestPOIsEvent(long cPtr, boolean cMemoryOwn) {
    // The upcast is done natively because the base-class address may differ from the derived one.
    super(VelroraSDKJNI.VelroraWorldRequestPOIsEvent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(VelroraWorldRequestPOIsEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the inherited ownership flag before freeing through the derived type, so the chained
   * super.delete() sees false and the object is freed only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_VelroraWorldRequestPOIsEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public VelroraWorldRequestPOIsEvent() {
    this(VelroraSDKJNI.new_VelroraWorldRequestPOIsEvent(), true);
  }

  public ObjectSearchResult getResult() {
    // The result is a non-owning view and must not outlive this request.
    return new ObjectSearchResult(VelroraSDKJNI.VelroraWorldRequestPOIsEvent_getResult(swigCPtr, this), false);
  }

  public void setOrientation(double x, double y, double z) {
    VelroraSDKJNI.VelroraWorldRequestPOIsEvent_setOrientation(swigCPtr, this, x, y, z);
  }

  public void setEventType(VelroraWorldEvent type) {
    // The enum is sent as its integer value, and getEventType maps that integer back through
    // swigToEnum.
    VelroraSDKJNI.VelroraWorldRequestPOIsEvent_setEventType(swigCPtr, this, type.swigValue());
  }

  public VelroraWorldEvent getEventType() {
    return VelroraWorldEvent.swigToEnum(VelroraSDKJNI.VelroraWorldRequestPOIsEvent_getEventType(swigCPtr, this));
  }

  public void setPOIID(String poiID) {
    VelroraSDKJNI.VelroraWorldRequestPOIsEvent_setPOIID(swigCPtr, this, poiID);
  }

  public String getPOIID() {
    return VelroraSDKJNI.VelroraWorldRequestPOIsEvent_getPOIID(swigCPtr, this);
  }

  public String getRequestURI() {
    return VelroraSDKJNI.VelroraWorldRequestPOIsEvent_getRequestURI(swigCPtr, this);
  }

  public int handleResponse(String Xml, int responseCode) {
    return VelroraSDKJNI.VelroraWorldRequestPOIsEvent_handleResponse(swigCPtr, this, Xml, responseCode);
  }

}
