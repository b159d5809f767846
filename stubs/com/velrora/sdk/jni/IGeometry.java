/*
 * Stand-in for the AR SDK's geometry wrapper and the native model behind it, which are not rebuilt
 * here. The engine object in VelroraSDKJNI's handle table is an IGeometry.Model: the file it was
 * loaded from and the pose, visibility, transparency and animation that callers set on it.
 */
package com.velrora.sdk.jni;

public class IGeometry {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /** The engine's model record behind a geometry handle. */
  public static class Model {
    public String filePath;
    public float[] translation = new float[3];
    public float[] scale = new float[] { 1, 1, 1 };
    public float[] rotation = new float[3];
    public boolean visible = true;
    public float transparency;
    public String animation;
    public boolean animationLoop;

    public Model(String filePath) {
      this.filePath = filePath;
    }
  }

  public IGeometry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.deleteHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private Model model() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  public String getFilePath() {
    return model().filePath;
  }

  public void setTranslation(Vector3d translation) {
    model().translation = new float[] { translation.getX(), translation.getY(), translation.getZ() };
  }

  public Vector3d getTranslation() {
    float[] t = model().translation;
    return new Vector3d(t[0], t[1], t[2]);
  }

  public void setScale(Vector3d scale) {
    model().scale = new float[] { scale.getX(), scale.getY(), scale.getZ() };
  }

  public void setScale(float scale) {
    model().scale = new float[] { scale, scale, scale };
  }

  public Vector3d getScale() {
    float[] s = model().scale;
    return new Vector3d(s[0], s[1], s[2]);
  }

  public void setRotation(Rotation rotation) {
    Vector3d r = rotation.getEulerAngleRadians();
    model().rotation = new float[] { r.getX(), r.getY(), r.getZ() };
  }

  public Rotation getRotation() {
    float[] r = model().rotation;
    return new Rotation(r[0], r[1], r[2]);
  }

  public void setVisible(boolean visible) {
    model().visible = visible;
  }

  public boolean isVisible() {
    return model().visible;
  }

  public void setTransparency(float transparency) {
    model().transparency = transparency;
  }

  public void startAnimation(String animationName, boolean loop) {
    model().animation = animationName;
    model().animationLoop = loop;
  }
}
