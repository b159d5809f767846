/*
 * Extends the search request with an image input, either a pixel buffer or a file name. It
 * overrides getRequestURI with its own native call. Three pointers describe the same native
 * object: this class's own, the search parent's and the base request's. delete() frees the object
 * through this class and then chains to the parent.
 */
package com.velrora.sdk.jni;

public class VelroraWorldRequestPOIsVisualSearch extends VelroraWorldRequestPOIsSearch {
  private long swigCPtr;

  public VelroraWorldRequestPOIsVisualSearch(long cPtr, boolean cMemoryOwn) {
    // Upcasts natively to the search type. That parent in turn upcasts to the base request.
    super(VelroraSDKJNI.VelroraWorldRequestPOIsVisualSearch_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(VelroraWorldRequestPOIsVisualSearch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the shared ownership flag before freeing, so both parent delete() calls only zero their
   * own pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_VelroraWorldRequestPOIsVisualSearch(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public VelroraWorldRequestPOIsVisualSearch() {
    this(VelroraSDKJNI.new_VelroraWorldRequestPOIsVisualSearch(), true);
  }

  public void setImage(ByteBuffer pixelBuffer) {
    VelroraSDKJNI.VelroraWorldRequestPOIsVisualSearch_setImage(swigCPtr, this, ByteBuffer.getCPtr(pixelBuffer), pixelBuffer);
  }

  public void setImageFile(String filename) {
    VelroraSDKJNI.VelroraWorldRequestPOIsVisualSearch_setImageFile(swigCPtr, this, filename);
  }

  public String getRequestURI() {
    // Overrides the search form, so a visual request always asks its own native method for the
    // URI.
    return VelroraSDKJNI.VelroraWorldRequestPOIsVisualSearch_getRequestURI(swigCPtr, this);
  }

  public ByteBuffer getImageBuffer() {
    long cPtr = VelroraSDKJNI.VelroraWorldRequestPOIsVisualSearch_getImageBuffer(swigCPtr, this);
    // A native pointer of 0 means no image buffer is set, and the method returns null. Otherwise
    // the returned buffer is a non-owning view.
    return (cPtr == 0) ? null : new ByteBuffer(cPtr, false);
  }

  public String getImageFile() {
    return VelroraSDKJNI.VelroraWorldRequestPOIsVisualSearch_getImageFile(swigCPtr, this);
  }

}
