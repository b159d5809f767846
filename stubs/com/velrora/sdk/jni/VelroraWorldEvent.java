/*
 * Stand-in for the AR SDK's POI event-type enum (SWIG proper-enum style), whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public enum VelroraWorldEvent {
  AS_VelroraWorldEvent_CLICK(0),
  AS_VelroraWorldEvent_VIEW(1),
  AS_VelroraWorldEvent_ROUTE(2),
  AS_VelroraWorldEvent_CALL(3),
  AS_VelroraWorldEvent_MAIL(4),
  AS_VelroraWorldEvent_HOMEPAGE(5);

  private final int swigValue;

  VelroraWorldEvent(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static VelroraWorldEvent swigToEnum(int swigValue) {
    for (VelroraWorldEvent e : values())
      if (e.swigValue == swigValue)
        return e;
    throw new IllegalArgumentException("No enum " + VelroraWorldEvent.class + " with value " + swigValue);
  }
}
