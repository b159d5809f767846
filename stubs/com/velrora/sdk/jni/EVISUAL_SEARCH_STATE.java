/*
 * Stand-in for the AR SDK's visual-search state enum (SWIG proper-enum style), whose native side is
 * not rebuilt here.
 */
package com.velrora.sdk.jni;

public enum EVISUAL_SEARCH_STATE {
  EVSS_IDLE(0),
  EVSS_SERVER_COMMUNICATION(1);

  private final int swigValue;

  EVISUAL_SEARCH_STATE(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static EVISUAL_SEARCH_STATE swigToEnum(int swigValue) {
    for (EVISUAL_SEARCH_STATE e : values())
      if (e.swigValue == swigValue)
        return e;
    throw new IllegalArgumentException("No enum " + EVISUAL_SEARCH_STATE.class + " with value " + swigValue);
  }
}
