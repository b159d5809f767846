/*
 * Stand-in for the AR SDK's POI content-type enum (SWIG proper-enum style), whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public enum ARELObjectType {
  ARELObjectType_UNKNOWN(0),
  ARELObjectType_MODEL3D(1),
  ARELObjectType_IMAGE(2),
  ARELObjectType_VIDEO(3),
  ARELObjectType_AUDIO(4),
  ARELObjectType_BILLBOARD3D(5);

  private final int swigValue;

  ARELObjectType(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static ARELObjectType swigToEnum(int swigValue) {
    for (ARELObjectType e : values())
      if (e.swigValue == swigValue)
        return e;
    throw new IllegalArgumentException("No enum " + ARELObjectType.class + " with value " + swigValue);
  }
}
