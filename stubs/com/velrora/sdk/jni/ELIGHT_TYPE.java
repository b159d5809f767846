/*
 * Stand-in for the AR SDK's light-type enum (SWIG proper-enum style), whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public enum ELIGHT_TYPE {
  ELIGHT_TYPE_AMBIENT(0),
  ELIGHT_TYPE_DIRECTIONAL(1),
  ELIGHT_TYPE_POINT(2),
  ELIGHT_TYPE_SPOT(3);

  private final int swigValue;

  ELIGHT_TYPE(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static ELIGHT_TYPE swigToEnum(int swigValue) {
    for (ELIGHT_TYPE e : values())
      if (e.swigValue == swigValue)
        return e;
    throw new IllegalArgumentException("No enum " + ELIGHT_TYPE.class + " with value " + swigValue);
  }
}
