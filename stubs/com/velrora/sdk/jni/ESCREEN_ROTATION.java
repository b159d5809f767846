/*
 * Stand-in for the AR SDK's screen-rotation enum (quarter turns) (SWIG proper-enum style), whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public enum ESCREEN_ROTATION {
  ESCREEN_ROTATION_0(0),
  ESCREEN_ROTATION_90(1),
  ESCREEN_ROTATION_180(2),
  ESCREEN_ROTATION_270(3);

  private final int swigValue;

  ESCREEN_ROTATION(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static ESCREEN_ROTATION swigToEnum(int swigValue) {
    for (ESCREEN_ROTATION e : values())
      if (e.swigValue == swigValue)
        return e;
    throw new IllegalArgumentException("No enum " + ESCREEN_ROTATION.class + " with value " + swigValue);
  }
}
