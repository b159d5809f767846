/*
 * Stand-in for the AR SDK's std::vector<std::string> wrapper; the engine object behind its handle is a
 * List<String>, whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

import java.util.List;

public class StdStringVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public StdStringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StdStringVector obj) {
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

  private List<String> list() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  public long size() {
    return list().size();
  }

  public String get(int i) {
    return list().get(i);
  }
}
