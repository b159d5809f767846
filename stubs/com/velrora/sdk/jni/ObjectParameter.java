/*
 * Stand-in for the AR SDK's POI parameter-key enum (the engine stand-in maps each to its key string) (SWIG proper-enum style), whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public enum ObjectParameter {
  OP_TITLE(0),
  OP_DESCRIPTION(1),
  OP_NAME(2),
  OP_THUMBNAIL(3),
  OP_PHONE(4),
  OP_EMAIL(5),
  OP_HOMEPAGE(6),
  OP_ROUTING(7),
  OP_AD(8);

  private final int swigValue;

  ObjectParameter(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static ObjectParameter swigToEnum(int swigValue) {
    for (ObjectParameter e : values())
      if (e.swigValue == swigValue)
        return e;
    throw new IllegalArgumentException("No enum " + ObjectParameter.class + " with value " + swigValue);
  }
}
