/*
 * Stand-in for the AR SDK's cloud request-type enum (SWIG proper-enum style), whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public enum VelroraWorldRequestType {
  AS_VelroraWorldRequestType_POI_SEARCH(0),
  AS_VelroraWorldRequestType_POI_VISUAL_SEARCH(1),
  AS_VelroraWorldRequestType_POI_EVENT(2),
  AS_VelroraWorldRequestType_CHANNELS_VISUAL_SEARCH(3),
  AS_VelroraWorldRequestType_CHANNELS_SEARCH(4),
  AS_VelroraWorldRequestType_CHANNELS_MANAGE_GET(5);

  private final int swigValue;

  VelroraWorldRequestType(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static VelroraWorldRequestType swigToEnum(int swigValue) {
    for (VelroraWorldRequestType e : values())
      if (e.swigValue == swigValue)
        return e;
    throw new IllegalArgumentException("No enum " + VelroraWorldRequestType.class + " with value " + swigValue);
  }
}
