/*
 * Stand-in for the AR SDK's cloud request return-code enum (SWIG proper-enum style), whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public enum ASWorldReturnCode {
  AS_WORLD_API_SUCCESS(0),
  AS_WORLD_API_REQUESTCANCELED(1),
  AS_WORLD_API_USER_AGENT_NOT_REGISTERED(2),
  AS_WORLD_API_HTTP_ERROR(3),
  AS_WORLD_API_PARSE_ERROR(4);

  private final int swigValue;

  ASWorldReturnCode(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static ASWorldReturnCode swigToEnum(int swigValue) {
    for (ASWorldReturnCode e : values())
      if (e.swigValue == swigValue)
        return e;
    throw new IllegalArgumentException("No enum " + ASWorldReturnCode.class + " with value " + swigValue);
  }
}
