/*
 * Gives static conversions between integer codes, string keys and tracking-state enum values, each
 * calling native code and mapping the returned integer back through the enum's lookup.
 */
package com.velrora.sdk.jni;

public class TrackingState {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public TrackingState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TrackingState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_TrackingState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The boolean array is handed straight to the native conversion; the one-argument overload
   * leaves it out.
   */
  public static ETRACKING_STATE intToTrackingState(int state, boolean[] success) {
    return ETRACKING_STATE.swigToEnum(VelroraSDKJNI.TrackingState_intToTrackingState__SWIG_0(state, success));
  }

  public static ETRACKING_STATE intToTrackingState(int state) {
    return ETRACKING_STATE.swigToEnum(VelroraSDKJNI.TrackingState_intToTrackingState__SWIG_1(state));
  }

  public static ETRACKING_STATE stringToTrackingState(String key, boolean[] success) {
    return ETRACKING_STATE.swigToEnum(VelroraSDKJNI.TrackingState_stringToTrackingState__SWIG_0(key, success));
  }

  public static ETRACKING_STATE stringToTrackingState(String key) {
    return ETRACKING_STATE.swigToEnum(VelroraSDKJNI.TrackingState_stringToTrackingState__SWIG_1(key));
  }

  public static String trackingStateToString(ETRACKING_STATE state) {
    // A null state throws NullPointerException before any native call, because its integer value
    // is read first.
    return VelroraSDKJNI.TrackingState_trackingStateToString(state.swigValue());
  }

  public TrackingState() {
    // Instances own a native object that delete or finalize frees once, though every conversion
    // here is static.
    this(VelroraSDKJNI.new_TrackingState(), true);
  }

}
