/*
 * Holds an opaque native pointer without ownership, so it never frees anything; the second
 * constructor argument is ignored.
 */
package com.velrora.sdk.jni;

public class SWIGTYPE_p_velrora__EGEOMETRY_FOCUS_STATE {
  private long swigCPtr;

  public SWIGTYPE_p_velrora__EGEOMETRY_FOCUS_STATE(long cPtr, boolean bFutureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_velrora__EGEOMETRY_FOCUS_STATE() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_velrora__EGEOMETRY_FOCUS_STATE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
