/*
 * Wraps a native POI search request that extends VelroraWorldRequest. Callers set orientation,
 * perimeter, paging, group and channels, then use getRequestURI to build the query. handleResponse
 * passes the XML reply and status code to the native side, after which results are read through
 * getResult. A static helper parses a reply into any ObjectSearchResult without a request
 * instance. Ownership and deletion chain to the parent the same way as in the other request
 * wrappers.
 */
package com.velrora.sdk.jni;

public class VelroraWorldRequestPOIsSearch extends VelroraWorldRequest {
  private long swigCPtr;

  public VelroraWorldRequestPOIsSearch(long cPtr, boolean cMemoryOwn) {
    // The parent receives the natively upcast address, and this class keeps the derived one for
    // its own calls.
    super(VelroraSDKJNI.VelroraWorldRequestPOIsSearch_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(VelroraWorldRequestPOIsSearch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is the inherited one and is cleared before the native delete, so the
   * chained super.delete() does not free the object again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_VelroraWorldRequestPOIsSearch(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public VelroraWorldRequestPOIsSearch() {
    this(VelroraSDKJNI.new_VelroraWorldRequestPOIsSearch(), true);
  }

  public ObjectSearchResult getResult() {
    return new ObjectSearchResult(VelroraSDKJNI.VelroraWorldRequestPOIsSearch_getResult(swigCPtr, this), false);
  }

  public void setOrientation(double x, double y, double z) {
    VelroraSDKJNI.VelroraWorldRequestPOIsSearch_setOrientation(swigCPtr, this, x, y, z);
  }

  public void setPerimeter(int perimeter) {
    VelroraSDKJNI.VelroraWorldRequestPOIsSearch_setPerimeter(swigCPtr, this, perimeter);
  }

  public void setPage(int Page) {
    VelroraSDKJNI.VelroraWorldRequestPOIsSearch_setPage(swigCPtr, this, Page);
  }

  public void setLimit(int Limit) {
    VelroraSDKJNI.VelroraWorldRequestPOIsSearch_setLimit(swigCPtr, this, Limit);
  }

  public void setGroup(int Group) {
    VelroraSDKJNI.VelroraWorldRequestPOIsSearch_setGroup(swigCPtr, this, Group);
  }

  /**
   * setChannel and the add and remove methods below have separate native entry points. setChannel
   * is not built from the others in this wrapper.
   */
  public void setChannel(long channelID) {
    VelroraSDKJNI.VelroraWorldRequestPOIsSearch_setChannel(swigCPtr, this, channelID);
  }

  public void addChannel(long channelID) {
    VelroraSDKJNI.VelroraWorldRequestPOIsSearch_addChannel(swigCPtr, this, channelID);
  }

  public void removeChannel(long channelID) {
    VelroraSDKJNI.VelroraWorldRequestPOIsSearch_removeChannel(swigCPtr, this, channelID);
  }

  public void removeAllChannels() {
    VelroraSDKJNI.VelroraWorldRequestPOIsSearch_removeAllChannels(swigCPtr, this);
  }

  public long getChannelID() {
    // Reads back a single channel id through its own native call.
    return VelroraSDKJNI.VelroraWorldRequestPOIsSearch_getChannelID(swigCPtr, this);
  }

  public String getRequestURI() {
    return VelroraSDKJNI.VelroraWorldRequestPOIsSearch_getRequestURI(swigCPtr, this);
  }

  public int handleResponse(String Xml, int responseCode) {
    return VelroraSDKJNI.VelroraWorldRequestPOIsSearch_handleResponse(swigCPtr, this, Xml, responseCode);
  }

  /**
   * Static, so it needs no request object. It passes both the result's address and the Java
   * object, and the native side fills in that result.
   */
  public static int processPoisSearchResponse(String Xml, int responseCode, ObjectSearchResult result) {
    return VelroraSDKJNI.VelroraWorldRequestPOIsSearch_processPoisSearchResponse(Xml, responseCode, ObjectSearchResult.getCPtr(result), result);
  }

}
