/*
 * Stand-in for the AR SDK's latitude/longitude/altitude coordinate wrapper; the engine object behind its handle
 * is a double[4] of latitude, longitude, altitude and accuracy, whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class LLACoordinate {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public LLACoordinate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LLACoordinate obj) {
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

  public LLACoordinate(double latitude, double longitude, double altitude, double accuracy) {
    this(VelroraSDKJNI.newHandle(new double[] { latitude, longitude, altitude, accuracy }), true);
  }

  public LLACoordinate(LLACoordinate other) {
    this(VelroraSDKJNI.newHandle(VelroraSDKJNI.dup(VelroraSDKJNI.handleObject(getCPtr(other)))), true);
  }

  private double[] lla() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  public double getLatitude() { return lla()[0]; }
  public double getLongitude() { return lla()[1]; }
  public double getAltitude() { return lla()[2]; }
  public double getAccuracy() { return lla()[3]; }

  public String toString() {
    return "LLACoordinate(" + getLatitude() + ", " + getLongitude() + ", " + getAltitude() + ", " + getAccuracy() + ")";
  }
}
