/*
 * Stand-in for the AR SDK's engine (renderer, camera and tracker), which is not rebuilt here. The
 * engine object behind the handle in VelroraSDKJNI is an IVelroraSDKAndroid.Engine: the coordinate
 * systems of the loaded tracking configuration, the registered callbacks and the loaded models.
 * There is no camera: a run hands the engine what the camera sees through feedTrackingState, and the
 * engine reports it to the registered callback's onTrackingEvent as the tracker would.
 */
package com.velrora.sdk.jni;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class IVelroraSDKAndroid {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /** The engine's state behind an IVelroraSDKAndroid handle. */
  public static class Engine {
    public int coordinateSystemCount;
    public long callback;
    public long visualSearchCallback;
    public List<Long> geometries = new ArrayList<Long>();
  }

  public IVelroraSDKAndroid(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public IVelroraSDKAndroid() {
    this(VelroraSDKJNI.newHandle(new Engine()), true);
  }

  public static long getCPtr(IVelroraSDKAndroid obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /** Frees the engine and the models it loaded. */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        for (long geometry : engine().geometries)
          VelroraSDKJNI.deleteHandle(geometry);
        VelroraSDKJNI.deleteHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** The stand-in engine is plain Java: there is no native library to load. */
  public static void loadNativeLibs() {
  }

  private Engine engine() {
    return VelroraSDKJNI.handleObject(swigCPtr);
  }

  /**
   * Reads a tracking configuration file. Its coordinate systems are the COS elements, numbered
   * from 1 in the order they appear. Returns false, keeping the previous configuration, when the
   * file is missing or is not XML.
   */
  public boolean setTrackingConfiguration(String trackingConfigFile) {
    try {
      int count = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new File(trackingConfigFile)).getElementsByTagName("COS").getLength();
      engine().coordinateSystemCount = count;
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public void registerCallback(IVelroraSDKCallback callback) {
    engine().callback = IVelroraSDKCallback.getCPtr(callback);
  }

  public void registerVisualSearchCallback(IVisualSearchCallback callback) {
    engine().visualSearchCallback = IVisualSearchCallback.getCPtr(callback);
  }

  /** Loads a model from a file; null when the file cannot be read, as a failed load gives. */
  public IGeometry createGeometry(String filePath) {
    if (filePath == null || !new File(filePath).canRead())
      return null;
    long handle = VelroraSDKJNI.newHandle(new IGeometry.Model(filePath));
    engine().geometries.add(handle);
    return new IGeometry(handle, false);
  }

  /**
   * The model at a view point. The stand-in draws nothing, so every visible model covers the whole
   * view and the one loaded last is on top; null when no model is visible.
   */
  public IGeometry getGeometryFromScreenCoordinates(int x, int y, boolean useTriangleTest) {
    List<Long> geometries = engine().geometries;
    for (int i = geometries.size() - 1; i >= 0; i--) {
      IGeometry.Model model = VelroraSDKJNI.handleObject(geometries.get(i));
      if (model.visible)
        return new IGeometry(geometries.get(i), false);
    }
    return null;
  }

  /**
   * Stand-in for the camera and tracker: the camera sees the target of a coordinate system in a
   * tracking state. The engine reports it to the registered callback's onTrackingEvent, only for a
   * coordinate system that the loaded tracking configuration names.
   */
  public void feedTrackingState(int coordinateSystemID, ETRACKING_STATE state) {
    Engine engine = engine();
    IVelroraSDKCallback callback = VelroraSDKJNI.handleObject(engine.callback);
    if (callback == null || coordinateSystemID < 1 || coordinateSystemID > engine.coordinateSystemCount)
      return;
    List<Long> elements = new ArrayList<Long>();
    elements.add(VelroraSDKJNI.newHandle(new int[] { coordinateSystemID, state.swigValue() }));
    long vector = VelroraSDKJNI.newHandle(elements);
    try {
      callback.onTrackingEvent(new TrackingValuesVector(vector, false));
    } finally {
      VelroraSDKJNI.deleteHandle(elements.get(0));
      VelroraSDKJNI.deleteHandle(vector);
    }
  }
}
