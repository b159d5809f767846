/*
 * Stand-in for the AR SDK's std::map<std::string, std::string> wrapper; the engine object behind its handle
 * is a LinkedHashMap, whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParameterMap {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public RequestParameterMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RequestParameterMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.free(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RequestParameterMap() {
    this(VelroraSDKJNI.newHandle(new LinkedHashMap<String, String>()), true);
  }

  private Map<String, String> map() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  public String get(String key) {
    if (!map().containsKey(key))
      throw new IndexOutOfBoundsException("key not found");
    return map().get(key);
  }

  public void set(String key, String x) {
    map().put(key, x);
  }
}
