/*
 * Stand-in for the AR SDK's byte-buffer wrapper; the engine object behind its handle is a byte[], whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class ByteBuffer {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public ByteBuffer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ByteBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.free(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ByteBuffer(byte[] data) {
    this(VelroraSDKJNI.newHandle(data.clone()), true);
  }

  public byte[] getBuffer() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  public int getLength() {
    return getBuffer().length;
  }
}
