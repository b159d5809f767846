/*
 * Stand-in for the AR SDK's cloud request base wrapper: its command, tag, request URI and response
 * handling, dispatched by the engine on the request's command, whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class VelroraWorldRequest {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public VelroraWorldRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VelroraWorldRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_VelroraWorldRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VelroraWorldRequestType getCommand() {
    return VelroraWorldRequestType.swigToEnum(VelroraSDKJNI.VelroraWorldRequest_getCommand(swigCPtr, this));
  }

  public int getTag() {
    return VelroraSDKJNI.VelroraWorldRequest_getTag(swigCPtr, this);
  }

  public void setTag(int tag) {
    VelroraSDKJNI.VelroraWorldRequest_setTag(swigCPtr, this, tag);
  }

  public String getRequestURI() {
    return VelroraSDKJNI.VelroraWorldRequest_getRequestURI(swigCPtr, this);
  }

  public int handleResponse(String Xml, int responseCode) {
    return VelroraSDKJNI.VelroraWorldRequest_handleResponse(swigCPtr, this, Xml, responseCode);
  }
}
