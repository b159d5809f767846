/*
 * Stand-in for the AR SDK's tracking-state enum (SWIG proper-enum style), whose native side is not
 * rebuilt here.
 */
package com.velrora.sdk.jni;

public enum ETRACKING_STATE {
  ETS_UNKNOWN(0),
  ETS_NOT_TRACKING(1),
  ETS_TRACKING(2),
  ETS_LOST(3),
  ETS_FOUND(4),
  ETS_EXTRAPOLATED(5),
  ETS_INITIALIZED(6),
  ETS_REGISTERED(7);

  private final int swigValue;

  ETRACKING_STATE(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static ETRACKING_STATE swigToEnum(int swigValue) {
    for (ETRACKING_STATE e : values())
      if (e.swigValue == swigValue)
        return e;
    throw new IllegalArgumentException("No enum " + ETRACKING_STATE.class + " with value " + swigValue);
  }
}
