/*
 * Stand-in for the AR SDK's cloud channel record: its id and whether it is an LLA, glue or visual-search
 * channel, whose native side is not rebuilt here.
 */
package com.velrora.sdk.jni;

public class VelroraWorldChannel {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public VelroraWorldChannel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VelroraWorldChannel obj) {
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

  public VelroraWorldChannel() {
    this(VelroraSDKJNI.newHandle(new VelroraSDKJNI.Rec()), true);
  }

  public void setChannelID(long value) { VelroraSDKJNI.put(swigCPtr, "channelID", value); }
  public long getChannelID() { return VelroraSDKJNI.num(swigCPtr, "channelID").longValue(); }
  public boolean getLla() { return VelroraSDKJNI.bool(swigCPtr, "lla"); }
  public boolean getGlue() { return VelroraSDKJNI.bool(swigCPtr, "glue"); }
  public boolean getVisualSearch() { return VelroraSDKJNI.bool(swigCPtr, "visualSearch"); }
}
