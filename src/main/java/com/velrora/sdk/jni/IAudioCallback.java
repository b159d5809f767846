/*
 * Connects a native audio callback object to Java through a raw pointer and an ownership flag. The
 * no-argument constructor creates the native object and connects it in director mode, so native
 * calls to the four audio methods reach a Java subclass override such as AudioRenderer. The base
 * methods forward to the native implementations.
 */
package com.velrora.sdk.jni;

public class IAudioCallback {
  /**
   * Native object address. 0 means deleted or never set.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete().
   */
  protected boolean swigCMemOwn;

  public IAudioCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IAudioCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Can be called more than once. The flag is cleared before the native delete and the pointer is
   * zeroed, so a later call or the finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_IAudioCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership first, so the delete() that follows only zeroes the pointer and never frees
   * the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    VelroraSDKJNI.IAudioCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    VelroraSDKJNI.IAudioCallback_change_ownership(this, swigCPtr, true);
  }

  public void onAudioSample(ByteBuffer buffer) {
    VelroraSDKJNI.IAudioCallback_onAudioSample(swigCPtr, this, ByteBuffer.getCPtr(buffer), buffer);
  }

  public void onAudioPause() {
    VelroraSDKJNI.IAudioCallback_onAudioPause(swigCPtr, this);
  }

  public void onAudioRestart() {
    VelroraSDKJNI.IAudioCallback_onAudioRestart(swigCPtr, this);
  }

  public void onAudioStop() {
    VelroraSDKJNI.IAudioCallback_onAudioStop(swigCPtr, this);
  }

  public IAudioCallback() {
    this(VelroraSDKJNI.new_IAudioCallback(), true);
    // Registers this Java instance with the native object, so native-side calls are routed back to
    // the Java methods.
    VelroraSDKJNI.IAudioCallback_director_connect(this, swigCPtr, swigCMemOwn, false);
  }

}
