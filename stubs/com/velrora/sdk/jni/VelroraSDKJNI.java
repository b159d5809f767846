/*
 * Stand-in for the AR SDK's native engine (libVelroraSDK), which is not rebuilt here. Every object
 * of the engine lives in one handle table: new_X returns a handle, the wrappers' field getters and
 * setters store and read values on the object behind it, delete_X frees it. Structs are Recs (named
 * fields plus embedded members with handles of their own), std::vectors are Vecs of element handles,
 * maps are LinkedHashMaps. What the engine computes (JSON, request URIs, response parsing) is worked
 * out from what is stored. A server answer is the XML <results channel=".." arel=".."
 * trackingdata=".."><poi id=".." lat=".." lon=".." alt=".." model=".."><param name="..">value</param>
 * </poi></results>.
 */
package com.velrora.sdk.jni;

import java.io.StringReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Implements in plain Java the static bridge methods that SWIG declares as native methods in its
 * generated JNI class, so the wrappers run with no native library loaded. The extra wrapper-object
 * arguments SWIG passes (self, xObject, value) are never read; each method works only on the
 * handles. Embedded members and owning vectors form a tree: free walks it and releases every owned
 * handle, and assign replaces a value with a deep copy made by dup. A member getter returns the
 * member's own handle, so a wrapper built on it with cMemoryOwn false sees later writes to that
 * member. The synchronized methods guard only the table map; the objects inside it are read and
 * written without a lock.
 */
public class VelroraSDKJNI {

  private static final Map<Long, Object> handles = new HashMap<Long, Object>();
  /**
   * Handles are sequential counters from 1, not native addresses as in SWIG's generated code, and
   * they are never reused. Because 0 is never issued, 0 can still stand for a null pointer, as the
   * wrappers' getCPtr expects.
   */
  private static long nextHandle = 1;

  /** Puts an engine object in the handle table and returns its handle. */
  public static synchronized long newHandle(Object object) {
    long handle = nextHandle++;
    handles.put(handle, object);
    return handle;
  }

  /** The engine object behind a handle, or null for 0 or a freed handle. */
  @SuppressWarnings("unchecked")
  public static synchronized <T> T handleObject(long handle) {
    // A freed, unknown or 0 handle gives null here. Real SWIG wrapper code instead casts the jlong
    // to a C++ pointer and dereferences it.
    return (T) handles.get(handle);
  }

  /** Frees a handle. */
  public static synchronized void deleteHandle(long handle) {
    handles.remove(handle);
  }

  // ---- engine objects ----

  /** A struct: fields by name, embedded members (owned, with their own handles), a director. */
  static class Rec extends HashMap<String, Object> {
    final Map<String, Long> members = new LinkedHashMap<String, Long>();
    Object director;
  }

  /** A std::vector of element handles; an owning vector holds copies and frees them. */
  static class Vec extends ArrayList<Long> {
    final boolean owns;
    long reserved;

    Vec(boolean owns) {
      this.owns = owns;
    }
  }

  /** A std::map from string to owned struct handles. */
  static class PMap extends LinkedHashMap<String, Long> {
  }

  static Rec rec(long p) {
    return handleObject(p);
  }

  static void put(long p, String key, Object value) {
    rec(p).put(key, value);
  }

  static String str(long p, String key) {
    Object v = rec(p).get(key);
    return v == null ? "" : (String) v;
  }

  static boolean bool(long p, String key) {
    return Boolean.TRUE.equals(rec(p).get(key));
  }

  static Number num(long p, String key) {
    Object v = rec(p).get(key);
    return v == null ? 0 : (Number) v;
  }

  static long member(long p, String key) {
    return rec(p).members.get(key);
  }

  /** A deep copy of a value object, as the C++ copy constructor makes it. */
  @SuppressWarnings("unchecked")
  static Object dup(Object o) {
    if (o instanceof float[]) return ((float[]) o).clone();
    if (o instanceof double[]) return ((double[]) o).clone();
    if (o instanceof byte[]) return ((byte[]) o).clone();
    if (o instanceof String[]) return ((String[]) o).clone();
    if (o instanceof Rec) {
      Rec r = (Rec) o, c = new Rec();
      c.putAll(r);
      for (Map.Entry<String, Long> e : r.members.entrySet())
        c.members.put(e.getKey(), newHandle(dup(handleObject(e.getValue()))));
      return c;
    }
    if (o instanceof Vec) {
      Vec v = (Vec) o, c = new Vec(v.owns);
      for (long e : v)
        c.add(v.owns ? newHandle(dup(handleObject(e))) : e);
      return c;
    }
    if (o instanceof PMap) {
      PMap c = new PMap();
      for (Map.Entry<String, Long> e : ((PMap) o).entrySet())
        c.put(e.getKey(), newHandle(dup(handleObject(e.getValue()))));
      return c;
    }
    if (o instanceof Map) return new LinkedHashMap<String, String>((Map<String, String>) o);
    if (o instanceof List) return new ArrayList<String>((List<String>) o);
    return o;
  }

  private static void freeContents(Object o) {
    if (o instanceof Rec)
      for (long m : ((Rec) o).members.values()) free(m);
    if (o instanceof Vec && ((Vec) o).owns)
      for (long e : (Vec) o) free(e);
    if (o instanceof PMap)
      for (long e : ((PMap) o).values()) free(e);
  }

  /** Frees a handle and everything its object owns. */
  static void free(long p) {
    freeContents(handleObject(p));
    deleteHandle(p);
  }

  /** dst = src: the value behind src is copied into the object at dst. */
  static void assign(long dst, long src) {
    Object copy = dup(handleObject(src));
    freeContents(handleObject(dst));
    synchronized (VelroraSDKJNI.class) {
      handles.put(dst, copy);
    }
  }

  static Vec vec(long p) {
    return handleObject(p);
  }

  private static void vecAdd(long p, long x) {
    vec(p).add(newHandle(dup(handleObject(x))));
  }

  private static void vecClear(long p) {
    Vec v = vec(p);
    freeContents(v);
    v.clear();
  }

  private static long vecCapacity(long p) {
    // std::vector::capacity reports the real allocation, which may exceed what was reserved. Here
    // capacity is exactly the larger of the highest reserve call and the size. For example,
    // reserve(10) followed by 12 adds gives 12.
    return Math.max(vec(p).reserved, vec(p).size());
  }

  private static long newVec(long n, boolean pois) {
    Vec v = new Vec(true);
    for (int i = 0; i < n; i++)
      v.add(pois ? newPOI() : newHandle(newAcceleration()));
    return newHandle(v);
  }

  // ---- generated-style field accessors ----

  public static String ObjectSearchResult_arelFile_get(long p, ObjectSearchResult self) { return str(p, "arelFile"); }
  public static void ObjectSearchResult_arelFile_set(long p, ObjectSearchResult self, String v) { put(p, "arelFile", v); }
  public static String ObjectSearchResult_callbackurl_get(long p, ObjectSearchResult self) { return str(p, "callbackurl"); }
  public static void ObjectSearchResult_callbackurl_set(long p, ObjectSearchResult self, String v) { put(p, "callbackurl", v); }
  public static long ObjectSearchResult_channelID_get(long p, ObjectSearchResult self) { return num(p, "channelID").longValue(); }
  public static void ObjectSearchResult_channelID_set(long p, ObjectSearchResult self, long v) { put(p, "channelID", v); }
  public static boolean ObjectSearchResult_isArelResult_get(long p, ObjectSearchResult self) { return bool(p, "isArelResult"); }
  public static void ObjectSearchResult_isArelResult_set(long p, ObjectSearchResult self, boolean v) { put(p, "isArelResult", v); }
  public static long ObjectSearchResult_objects_get(long p, ObjectSearchResult self) { return member(p, "objects"); }
  public static void ObjectSearchResult_objects_set(long p, ObjectSearchResult self, long v, POIVector value) { assign(member(p, "objects"), v); }
  public static String ObjectSearchResult_resourceFile_get(long p, ObjectSearchResult self) { return str(p, "resourceFile"); }
  public static void ObjectSearchResult_resourceFile_set(long p, ObjectSearchResult self, String v) { put(p, "resourceFile", v); }
  public static long ObjectSearchResult_sceneOptions_get(long p, ObjectSearchResult self) { return member(p, "sceneOptions"); }
  public static void ObjectSearchResult_sceneOptions_set(long p, ObjectSearchResult self, long v, ARELSceneOptionVector value) { assign(member(p, "sceneOptions"), v); }
  public static String ObjectSearchResult_signature_get(long p, ObjectSearchResult self) { return str(p, "signature"); }
  public static void ObjectSearchResult_signature_set(long p, ObjectSearchResult self, String v) { put(p, "signature", v); }
  public static String ObjectSearchResult_trackingDataURL_get(long p, ObjectSearchResult self) { return str(p, "trackingDataURL"); }
  public static void ObjectSearchResult_trackingDataURL_set(long p, ObjectSearchResult self, String v) { put(p, "trackingDataURL", v); }
  public static long UserAcceleration_acceleration_get(long p, UserAcceleration self) { return member(p, "acceleration"); }
  public static void UserAcceleration_acceleration_set(long p, UserAcceleration self, long v, Vector3d value) { assign(member(p, "acceleration"), v); }
  public static double UserAcceleration_timestamp_get(long p, UserAcceleration self) { return num(p, "timestamp").doubleValue(); }
  public static void UserAcceleration_timestamp_set(long p, UserAcceleration self, double v) { put(p, "timestamp", v); }
  public static long VelroraWorldPOI_ambientColor_get(long p, VelroraWorldPOI self) { return member(p, "ambientColor"); }
  public static void VelroraWorldPOI_ambientColor_set(long p, VelroraWorldPOI self, long v, Vector3d value) { assign(member(p, "ambientColor"), v); }
  public static long VelroraWorldPOI_annotation_get(long p, VelroraWorldPOI self) { return num(p, "annotation").longValue(); }
  public static void VelroraWorldPOI_annotation_set(long p, VelroraWorldPOI self, long v, IGeometry value) { put(p, "annotation", v); }
  public static long VelroraWorldPOI_attenuation_get(long p, VelroraWorldPOI self) { return member(p, "attenuation"); }
  public static void VelroraWorldPOI_attenuation_set(long p, VelroraWorldPOI self, long v, Vector3d value) { assign(member(p, "attenuation"), v); }
  public static int VelroraWorldPOI_channelID_get(long p, VelroraWorldPOI self) { return num(p, "channelID").intValue(); }
  public static void VelroraWorldPOI_channelID_set(long p, VelroraWorldPOI self, int v) { put(p, "channelID", v); }
  public static int VelroraWorldPOI_cosID_get(long p, VelroraWorldPOI self) { return num(p, "cosID").intValue(); }
  public static void VelroraWorldPOI_cosID_set(long p, VelroraWorldPOI self, int v) { put(p, "cosID", v); }
  public static long VelroraWorldPOI_diffuseColor_get(long p, VelroraWorldPOI self) { return member(p, "diffuseColor"); }
  public static void VelroraWorldPOI_diffuseColor_set(long p, VelroraWorldPOI self, long v, Vector3d value) { assign(member(p, "diffuseColor"), v); }
  public static long VelroraWorldPOI_direction_get(long p, VelroraWorldPOI self) { return member(p, "direction"); }
  public static void VelroraWorldPOI_direction_set(long p, VelroraWorldPOI self, long v, Vector3d value) { assign(member(p, "direction"), v); }
  public static boolean VelroraWorldPOI_dynamicLightingEnabled_get(long p, VelroraWorldPOI self) { return bool(p, "dynamicLightingEnabled"); }
  public static void VelroraWorldPOI_dynamicLightingEnabled_set(long p, VelroraWorldPOI self, boolean v) { put(p, "dynamicLightingEnabled", v); }
  public static boolean VelroraWorldPOI_enabled_get(long p, VelroraWorldPOI self) { return bool(p, "enabled"); }
  public static void VelroraWorldPOI_enabled_set(long p, VelroraWorldPOI self, boolean v) { put(p, "enabled", v); }
  public static long VelroraWorldPOI_geometry_get(long p, VelroraWorldPOI self) { return num(p, "geometry").longValue(); }
  public static void VelroraWorldPOI_geometry_set(long p, VelroraWorldPOI self, long v, IGeometry value) { put(p, "geometry", v); }
  public static int VelroraWorldPOI_lightType_get(long p, VelroraWorldPOI self) { return num(p, "lightType").intValue(); }
  public static void VelroraWorldPOI_lightType_set(long p, VelroraWorldPOI self, int v) { put(p, "lightType", v); }
  public static long VelroraWorldPOI_light_get(long p, VelroraWorldPOI self) { return num(p, "light").longValue(); }
  public static void VelroraWorldPOI_light_set(long p, VelroraWorldPOI self, long v, ILight value) { put(p, "light", v); }
  public static long VelroraWorldPOI_location_get(long p, VelroraWorldPOI self) { return member(p, "location"); }
  public static void VelroraWorldPOI_location_set(long p, VelroraWorldPOI self, long v, LLACoordinate value) { assign(member(p, "location"), v); }
  public static boolean VelroraWorldPOI_m_isDefinitelyLocationBasedPOI_get(long p, VelroraWorldPOI self) { return bool(p, "m_isDefinitelyLocationBasedPOI"); }
  public static void VelroraWorldPOI_m_isDefinitelyLocationBasedPOI_set(long p, VelroraWorldPOI self, boolean v) { put(p, "m_isDefinitelyLocationBasedPOI", v); }
  public static long VelroraWorldPOI_m_parameters_get(long p, VelroraWorldPOI self) { return member(p, "m_parameters"); }
  public static void VelroraWorldPOI_m_parameters_set(long p, VelroraWorldPOI self, long v, RequestParameterMap value) { assign(member(p, "m_parameters"), v); }
  public static boolean VelroraWorldPOI_m_useNewBillboards_get(long p, VelroraWorldPOI self) { return bool(p, "m_useNewBillboards"); }
  public static void VelroraWorldPOI_m_useNewBillboards_set(long p, VelroraWorldPOI self, boolean v) { put(p, "m_useNewBillboards", v); }
  public static long VelroraWorldPOI_maxDistance_get(long p, VelroraWorldPOI self) { return num(p, "maxDistance").longValue(); }
  public static void VelroraWorldPOI_maxDistance_set(long p, VelroraWorldPOI self, long v) { put(p, "maxDistance", v); }
  public static long VelroraWorldPOI_minAccuracy_get(long p, VelroraWorldPOI self) { return num(p, "minAccuracy").longValue(); }
  public static void VelroraWorldPOI_minAccuracy_set(long p, VelroraWorldPOI self, long v) { put(p, "minAccuracy", v); }
  public static long VelroraWorldPOI_minDistance_get(long p, VelroraWorldPOI self) { return num(p, "minDistance").longValue(); }
  public static void VelroraWorldPOI_minDistance_set(long p, VelroraWorldPOI self, long v) { put(p, "minDistance", v); }
  public static String VelroraWorldPOI_modelURI_get(long p, VelroraWorldPOI self) { return str(p, "modelURI"); }
  public static void VelroraWorldPOI_modelURI_set(long p, VelroraWorldPOI self, String v) { put(p, "modelURI", v); }
  public static String VelroraWorldPOI_movieURI_get(long p, VelroraWorldPOI self) { return str(p, "movieURI"); }
  public static void VelroraWorldPOI_movieURI_set(long p, VelroraWorldPOI self, String v) { put(p, "movieURI", v); }
  public static boolean VelroraWorldPOI_occlusion_get(long p, VelroraWorldPOI self) { return bool(p, "occlusion"); }
  public static void VelroraWorldPOI_occlusion_set(long p, VelroraWorldPOI self, boolean v) { put(p, "occlusion", v); }
  public static boolean VelroraWorldPOI_pickingEnabled_get(long p, VelroraWorldPOI self) { return bool(p, "pickingEnabled"); }
  public static void VelroraWorldPOI_pickingEnabled_set(long p, VelroraWorldPOI self, boolean v) { put(p, "pickingEnabled", v); }
  public static String VelroraWorldPOI_pid_get(long p, VelroraWorldPOI self) { return str(p, "pid"); }
  public static void VelroraWorldPOI_pid_set(long p, VelroraWorldPOI self, String v) { put(p, "pid", v); }
  public static float VelroraWorldPOI_radius_get(long p, VelroraWorldPOI self) { return num(p, "radius").floatValue(); }
  public static void VelroraWorldPOI_radius_set(long p, VelroraWorldPOI self, float v) { put(p, "radius", v); }
  public static boolean VelroraWorldPOI_relativeToScreenWasSet_get(long p, VelroraWorldPOI self) { return bool(p, "relativeToScreenWasSet"); }
  public static void VelroraWorldPOI_relativeToScreenWasSet_set(long p, VelroraWorldPOI self, boolean v) { put(p, "relativeToScreenWasSet", v); }
  public static boolean VelroraWorldPOI_removed_get(long p, VelroraWorldPOI self) { return bool(p, "removed"); }
  public static void VelroraWorldPOI_removed_set(long p, VelroraWorldPOI self, boolean v) { put(p, "removed", v); }
  public static int VelroraWorldPOI_renderOrderPosition_get(long p, VelroraWorldPOI self) { return num(p, "renderOrderPosition").intValue(); }
  public static void VelroraWorldPOI_renderOrderPosition_set(long p, VelroraWorldPOI self, int v) { put(p, "renderOrderPosition", v); }
  public static long VelroraWorldPOI_rotation_get(long p, VelroraWorldPOI self) { return member(p, "rotation"); }
  public static void VelroraWorldPOI_rotation_set(long p, VelroraWorldPOI self, long v, Rotation value) { assign(member(p, "rotation"), v); }
  public static long VelroraWorldPOI_scale_get(long p, VelroraWorldPOI self) { return member(p, "scale"); }
  public static void VelroraWorldPOI_scale_set(long p, VelroraWorldPOI self, long v, Vector3d value) { assign(member(p, "scale"), v); }
  public static int VelroraWorldPOI_screenAnchorFlags_get(long p, VelroraWorldPOI self) { return num(p, "screenAnchorFlags").intValue(); }
  public static void VelroraWorldPOI_screenAnchorFlags_set(long p, VelroraWorldPOI self, int v) { put(p, "screenAnchorFlags", v); }
  public static int VelroraWorldPOI_screenAnchor_get(long p, VelroraWorldPOI self) { return num(p, "screenAnchor").intValue(); }
  public static void VelroraWorldPOI_screenAnchor_set(long p, VelroraWorldPOI self, int v) { put(p, "screenAnchor", v); }
  public static long VelroraWorldPOI_screencoordinates_get(long p, VelroraWorldPOI self) { return member(p, "screencoordinates"); }
  public static void VelroraWorldPOI_screencoordinates_set(long p, VelroraWorldPOI self, long v, Vector2d value) { assign(member(p, "screencoordinates"), v); }
  public static String VelroraWorldPOI_textureURI_get(long p, VelroraWorldPOI self) { return str(p, "textureURI"); }
  public static void VelroraWorldPOI_textureURI_set(long p, VelroraWorldPOI self, String v) { put(p, "textureURI", v); }
  public static long VelroraWorldPOI_translation_get(long p, VelroraWorldPOI self) { return member(p, "translation"); }
  public static void VelroraWorldPOI_translation_set(long p, VelroraWorldPOI self, long v, Vector3d value) { assign(member(p, "translation"), v); }
  public static float VelroraWorldPOI_transparency_get(long p, VelroraWorldPOI self) { return num(p, "transparency").floatValue(); }
  public static void VelroraWorldPOI_transparency_set(long p, VelroraWorldPOI self, float v) { put(p, "transparency", v); }
  public static int VelroraWorldPOI_type_get(long p, VelroraWorldPOI self) { return num(p, "type").intValue(); }
  public static void VelroraWorldPOI_type_set(long p, VelroraWorldPOI self, int v) { put(p, "type", v); }
  public static boolean VelroraWorldPOI_visibleInLiveView_get(long p, VelroraWorldPOI self) { return bool(p, "visibleInLiveView"); }
  public static void VelroraWorldPOI_visibleInLiveView_set(long p, VelroraWorldPOI self, boolean v) { put(p, "visibleInLiveView", v); }
  public static boolean VelroraWorldPOI_visibleOnMapList_get(long p, VelroraWorldPOI self) { return bool(p, "visibleOnMapList"); }
  public static void VelroraWorldPOI_visibleOnMapList_set(long p, VelroraWorldPOI self, boolean v) { put(p, "visibleOnMapList", v); }
  public static boolean VelroraWorldPOI_wasIdleEventAlreadyStarted_get(long p, VelroraWorldPOI self) { return bool(p, "wasIdleEventAlreadyStarted"); }
  public static void VelroraWorldPOI_wasIdleEventAlreadyStarted_set(long p, VelroraWorldPOI self, boolean v) { put(p, "wasIdleEventAlreadyStarted", v); }


  // ---- IAudioCallback (director) ----

  public static long new_IAudioCallback() { return newHandle(new Rec()); }
  public static void delete_IAudioCallback(long p) { free(p); }
  /**
   * memOwn and weakGlobal are ignored, and the director is kept through a strong Java reference in
   * the Rec. SWIG's director connection would hold a weak global JNI reference when weakGlobal is
   * true.
   */
  public static void IAudioCallback_director_connect(IAudioCallback self, long p, boolean memOwn, boolean weakGlobal) { rec(p).director = self; }
  /**
   * Only a flag is recorded. SWIG's change_ownership switches the director's JNI reference between
   * weak and strong, so here the Java callback stays reachable either way.
   */
  public static void IAudioCallback_change_ownership(IAudioCallback self, long p, boolean takeOrRelease) { put(p, "javaOwned", takeOrRelease); }
  // The engine's base callback has no behaviour of its own: it ignores these calls.
  public static void IAudioCallback_onAudioSample(long p, IAudioCallback self, long buffer, ByteBuffer bufferObject) { }
  public static void IAudioCallback_onAudioPause(long p, IAudioCallback self) { }
  public static void IAudioCallback_onAudioRestart(long p, IAudioCallback self) { }
  public static void IAudioCallback_onAudioStop(long p, IAudioCallback self) { }

  /** Engine side: the audio output pushes a PCM block to the Java callback connected at p. */
  public static void pushAudioSample(long p, byte[] pcm) {
    long buffer = newHandle(pcm.clone());
    try {
      ((IAudioCallback) rec(p).director).onAudioSample(new ByteBuffer(buffer, false));
    } finally {
      deleteHandle(buffer);
    }
  }

  // ---- IBillboardGroup ----

  private static Vec billboards(long p) {
    Vec v = (Vec) rec(p).get("billboards");
    if (v == null)
      put(p, "billboards", v = new Vec(false));
    return v;
  }

  public static void delete_IBillboardGroup(long p) { free(p); }
  public static boolean IBillboardGroup_addBillboard(long p, IBillboardGroup self, long g, IGeometry geometry) {
    return g != 0 && !billboards(p).contains(g) && billboards(p).add(g);
  }
  public static boolean IBillboardGroup_removeBillboard(long p, IBillboardGroup self, long g, IGeometry geometry) { return billboards(p).remove(g); }
  public static void IBillboardGroup_removeAllBillboards(long p, IBillboardGroup self) { billboards(p).clear(); }
  public static long IBillboardGroup_getBillboards(long p, IBillboardGroup self) { return newHandle(dup(billboards(p))); }
  public static void IBillboardGroup_setViewCompressionValues(long p, IBillboardGroup self, float x, float y) { put(p, "compressionX", x); put(p, "compressionY", y); }
  public static void IBillboardGroup_setDistanceWeightFactor(long p, IBillboardGroup self, int factor) { put(p, "distanceWeightFactor", factor); }
  public static void IBillboardGroup_setBillboardExpandFactors__SWIG_0(long p, IBillboardGroup self, float size, int activeIndex, int id) {
    put(p, "expandSize", size); put(p, "expandActiveIndex", activeIndex); put(p, "expandId", id);
  }
  public static void IBillboardGroup_setBillboardExpandFactors__SWIG_1(long p, IBillboardGroup self, float size, int activeIndex) {
    IBillboardGroup_setBillboardExpandFactors__SWIG_0(p, self, size, activeIndex, -1);
  }

  // ---- ObjectSearchResult ----

  private static Rec newResult() {
    Rec r = new Rec();
    r.members.put("objects", newHandle(new Vec(true)));
    r.members.put("sceneOptions", newHandle(new Vec(true)));
    return r;
  }

  public static long new_ObjectSearchResult() { return newHandle(newResult()); }
  public static void delete_ObjectSearchResult(long p) { free(p); }
  public static void ObjectSearchResult_clear(long p, ObjectSearchResult self) {
    rec(p).clear();
    for (long m : rec(p).members.values()) vecClear(m);
  }

  // ---- vectors and the POI map ----

  public static long new_POIVector__SWIG_0() { return newHandle(new Vec(true)); }
  public static long new_POIVector__SWIG_1(long n) { return newVec(n, true); }
  public static void delete_POIVector(long p) { free(p); }
  public static long POIVector_size(long p, POIVector self) { return vec(p).size(); }
  public static long POIVector_capacity(long p, POIVector self) { return vecCapacity(p); }
  public static void POIVector_reserve(long p, POIVector self, long n) { vec(p).reserved = Math.max(vec(p).reserved, n); }
  public static boolean POIVector_isEmpty(long p, POIVector self) { return vec(p).isEmpty(); }
  public static void POIVector_clear(long p, POIVector self) { vecClear(p); }
  public static void POIVector_add(long p, POIVector self, long x, VelroraWorldPOI xObject) { vecAdd(p, x); }
  public static long POIVector_get(long p, POIVector self, int i) { return vec(p).get(i); }
  public static void POIVector_set(long p, POIVector self, int i, long x, VelroraWorldPOI xObject) { assign(vec(p).get(i), x); }

  public static long new_VelroraWorldPOIVector__SWIG_0() { return newHandle(new Vec(true)); }
  public static long new_VelroraWorldPOIVector__SWIG_1(long n) { return newVec(n, true); }
  public static void delete_VelroraWorldPOIVector(long p) { free(p); }
  public static long VelroraWorldPOIVector_size(long p, VelroraWorldPOIVector self) { return vec(p).size(); }
  public static long VelroraWorldPOIVector_capacity(long p, VelroraWorldPOIVector self) { return vecCapacity(p); }
  public static void VelroraWorldPOIVector_reserve(long p, VelroraWorldPOIVector self, long n) { vec(p).reserved = Math.max(vec(p).reserved, n); }
  public static boolean VelroraWorldPOIVector_isEmpty(long p, VelroraWorldPOIVector self) { return vec(p).isEmpty(); }
  public static void VelroraWorldPOIVector_clear(long p, VelroraWorldPOIVector self) { vecClear(p); }
  public static void VelroraWorldPOIVector_add(long p, VelroraWorldPOIVector self, long x, VelroraWorldPOI xObject) { vecAdd(p, x); }
  public static long VelroraWorldPOIVector_get(long p, VelroraWorldPOIVector self, int i) { return vec(p).get(i); }
  public static void VelroraWorldPOIVector_set(long p, VelroraWorldPOIVector self, int i, long x, VelroraWorldPOI xObject) { assign(vec(p).get(i), x); }

  private static Rec newAcceleration() {
    Rec r = new Rec();
    r.members.put("acceleration", newHandle(new float[3]));
    return r;
  }

  public static long new_UserAcceleration() { return newHandle(newAcceleration()); }
  public static void delete_UserAcceleration(long p) { free(p); }
  public static long new_UserAccelerationVector() { return newHandle(new Vec(true)); }
  public static void delete_UserAccelerationVector(long p) { free(p); }
  public static long UserAccelerationVector_size(long p, UserAccelerationVector self) { return vec(p).size(); }
  public static boolean UserAccelerationVector_isEmpty(long p, UserAccelerationVector self) { return vec(p).isEmpty(); }
  public static void UserAccelerationVector_clear(long p, UserAccelerationVector self) { vecClear(p); }
  public static void UserAccelerationVector_add(long p, UserAccelerationVector self, long x, UserAcceleration xObject) { vecAdd(p, x); }
  public static long UserAccelerationVector_get(long p, UserAccelerationVector self, int i) { return vec(p).get(i); }
  public static void UserAccelerationVector_set(long p, UserAccelerationVector self, int i, long x, UserAcceleration xObject) { assign(vec(p).get(i), x); }

  private static PMap pmap(long p) {
    return handleObject(p);
  }

  private static long entry(long p, String key) {
    Long h = pmap(p).get(key);
    if (h == null)
      throw new IndexOutOfBoundsException("key not found");
    return h;
  }

  public static long new_VelroraWorldPOIMap__SWIG_0() { return newHandle(new PMap()); }
  public static long new_VelroraWorldPOIMap__SWIG_1(long other, VelroraWorldPOIMap otherObject) { return newHandle(dup(pmap(other))); }
  public static void delete_VelroraWorldPOIMap(long p) { free(p); }
  public static long VelroraWorldPOIMap_size(long p, VelroraWorldPOIMap self) { return pmap(p).size(); }
  public static boolean VelroraWorldPOIMap_empty(long p, VelroraWorldPOIMap self) { return pmap(p).isEmpty(); }
  public static void VelroraWorldPOIMap_clear(long p, VelroraWorldPOIMap self) { freeContents(pmap(p)); pmap(p).clear(); }
  public static long VelroraWorldPOIMap_get(long p, VelroraWorldPOIMap self, String key) { return entry(p, key); }
  public static void VelroraWorldPOIMap_set(long p, VelroraWorldPOIMap self, String key, long x, VelroraWorldPOI xObject) {
    if (pmap(p).containsKey(key))
      assign(pmap(p).get(key), x);
    else
      pmap(p).put(key, newHandle(dup(handleObject(x))));
  }
  public static void VelroraWorldPOIMap_del(long p, VelroraWorldPOIMap self, String key) { free(entry(p, key)); pmap(p).remove(key); }
  public static boolean VelroraWorldPOIMap_has_key(long p, VelroraWorldPOIMap self, String key) { return pmap(p).containsKey(key); }

  // ---- TrackingState ----

  public static long new_TrackingState() { return newHandle(new Rec()); }
  public static void delete_TrackingState(long p) { free(p); }
  public static int TrackingState_intToTrackingState__SWIG_0(int state, boolean[] success) {
    success[0] = false;
    for (ETRACKING_STATE s : ETRACKING_STATE.values())
      if (s.swigValue() == state)
        success[0] = true;
    return success[0] ? state : ETRACKING_STATE.ETS_UNKNOWN.swigValue();
  }
  public static int TrackingState_intToTrackingState__SWIG_1(int state) { return TrackingState_intToTrackingState__SWIG_0(state, new boolean[1]); }
  public static int TrackingState_stringToTrackingState__SWIG_0(String key, boolean[] success) {
    success[0] = false;
    for (ETRACKING_STATE s : ETRACKING_STATE.values())
      if (TrackingState_trackingStateToString(s.swigValue()).equals(key)) {
        success[0] = true;
        return s.swigValue();
      }
    return ETRACKING_STATE.ETS_UNKNOWN.swigValue();
  }
  public static int TrackingState_stringToTrackingState__SWIG_1(String key) { return TrackingState_stringToTrackingState__SWIG_0(key, new boolean[1]); }
  /** The state's name without its ETS_ prefix, e.g. "FOUND". */
  public static String TrackingState_trackingStateToString(int state) { return ETRACKING_STATE.swigToEnum(state).name().substring(4); }

  // ---- VelroraWorldPOI ----

  /** Keys of ObjectParameter values in a POI's parameter map, by swigValue. */
  private static final String[] PARAMETER_KEYS = { "title", "description", "name", "thumbnail", "phone", "email", "homepage", "routing", "ad" };

  static long newPOI() {
    Rec r = new Rec();
    r.members.put("location", newHandle(new double[4]));
    r.members.put("position", newHandle(new double[4]));
    r.members.put("rotation", newHandle(new float[3]));
    r.members.put("scale", newHandle(new float[] { 1, 1, 1 }));
    for (String k : new String[] { "translation", "ambientColor", "attenuation", "diffuseColor", "direction" })
      r.members.put(k, newHandle(new float[3]));
    r.members.put("screencoordinates", newHandle(new float[2]));
    r.members.put("m_parameters", newHandle(new LinkedHashMap<String, String>()));
    r.members.put("arel", newHandle(new LinkedHashMap<String, String>()));
    r.members.put("buttons", newHandle(new Vec(true)));
    r.members.put("popup", newHandle(new Rec()));
    for (String k : new String[] { "enabled", "visibleInLiveView", "visibleOnMapList", "pickingEnabled", "radarVisible", "distanceVisible" })
      r.put(k, true);
    return newHandle(r);
  }

  private static Map<String, String> stringMap(long p, String member) {
    return handleObject(member(p, member));
  }

  private static String param(long p, String key) {
    String v = stringMap(p, "m_parameters").get(key);
    return v == null ? "" : v;
  }

  private static boolean isType(long p, ARELObjectType type) {
    return num(p, "type").intValue() == type.swigValue();
  }

  private static boolean hasLLA(long p) {
    double[] l = handleObject(member(p, "location"));
    return l[0] != 0 || l[1] != 0;
  }

  /** Great-circle distance in metres between the POI and the current position, 0 without a position. */
  private static float distance(long p) {
    if (!bool(p, "hasPosition"))
      return 0;
    double[] a = handleObject(member(p, "position")), b = handleObject(member(p, "location"));
    double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
    double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
    return (float) (2 * 6371009.0 * Math.asin(Math.sqrt(h)));
  }

  private static String quote(String s) {
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  private static String vectorJson(float[] v, String name) {
    String[] axes = { "x", "y", "z", "w" };
    StringBuilder s = new StringBuilder(name == null ? "{" : quote(name) + ":{");
    for (int i = 0; i < v.length; i++)
      s.append(i == 0 ? "" : ",").append(quote(axes[i])).append(':').append(v[i]);
    return s.append('}').toString();
  }

  private static String llaJson(long lla) {
    double[] l = handleObject(lla);
    return "{\"latitude\":" + l[0] + ",\"longitude\":" + l[1] + ",\"altitude\":" + l[2] + ",\"accuracy\":" + l[3] + "}";
  }

  private static String poiJson(long p, boolean forTrackingConfiguration) {
    StringBuilder s = new StringBuilder("{\"id\":").append(quote(str(p, "pid")));
    s.append(",\"channelID\":").append(num(p, "channelID")).append(",\"location\":").append(llaJson(member(p, "location")));
    for (String k : new String[] { "translation", "rotation", "scale" })
      s.append(',').append(vectorJson(VelroraSDKJNI.<float[]>handleObject(member(p, k)), k));
    for (String k : new String[] { "modelURI", "textureURI", "movieURI" })
      s.append(',').append(quote(k)).append(':').append(quote(str(p, k)));
    s.append(",\"transparency\":").append(num(p, "transparency")).append(",\"visible\":").append(VelroraWorldPOI_isVisible(p, null));
    if (forTrackingConfiguration)
      s.append(",\"cosID\":").append(num(p, "cosID"));
    s.append(",\"parameters\":{");
    String separator = "";
    for (Map.Entry<String, String> e : stringMap(p, "m_parameters").entrySet()) {
      s.append(separator).append(quote(e.getKey())).append(':').append(quote(e.getValue()));
      separator = ",";
    }
    return s.append("}}").toString();
  }

  /** Puts the POI's pose, visibility and transparency on its geometry; screen rotation turns screen-anchored POIs. */
  private static void applyToGeometry(long p, boolean pose, int screenRotation) {
    long g = num(p, "geometry").longValue();
    if (g == 0)
      return;
    IGeometry geometry = new IGeometry(g, false);
    if (pose) {
      geometry.setTranslation(new Vector3d(member(p, "translation"), false));
      geometry.setScale(new Vector3d(member(p, "scale"), false));
    }
    float[] r = handleObject(member(p, "rotation"));
    float turn = VelroraWorldPOI_isRelativeToScreen(p, null) ? screenRotation * (float) Math.PI / 2 : 0;
    geometry.setRotation(new Rotation(r[0], r[1], r[2] + turn));
    geometry.setVisible(VelroraWorldPOI_isVisible(p, null));
    geometry.setTransparency(num(p, "transparency").floatValue());
  }

  public static long new_VelroraWorldPOI__SWIG_0() { return newPOI(); }
  public static long new_VelroraWorldPOI__SWIG_1(long other, VelroraWorldPOI otherObject) { return newHandle(dup(handleObject(other))); }
  public static void delete_VelroraWorldPOI(long p) { free(p); }
  public static boolean VelroraWorldPOI_hasSameContentAs(long p, VelroraWorldPOI self, long other, VelroraWorldPOI otherObject) { return poiJson(p, true).equals(poiJson(other, true)); }
  /** The pid without its "channelID_" prefix. */
  public static String VelroraWorldPOI_getPOIIDWithoutPrefix(long p, VelroraWorldPOI self) {
    String pid = str(p, "pid"), prefix = num(p, "channelID") + "_";
    return pid.startsWith(prefix) ? pid.substring(prefix.length()) : pid;
  }
  public static boolean VelroraWorldPOI_isRelativeToScreen(long p, VelroraWorldPOI self) { return num(p, "screenAnchor").intValue() != 0; }
  public static boolean VelroraWorldPOI_isImageType(long p, VelroraWorldPOI self) { return isType(p, ARELObjectType.ARELObjectType_IMAGE); }
  public static boolean VelroraWorldPOI_isVideoType(long p, VelroraWorldPOI self) { return isType(p, ARELObjectType.ARELObjectType_VIDEO); }
  public static boolean VelroraWorldPOI_isAudioType(long p, VelroraWorldPOI self) { return isType(p, ARELObjectType.ARELObjectType_AUDIO); }
  public static boolean VelroraWorldPOI_is3DModel(long p, VelroraWorldPOI self) { return isType(p, ARELObjectType.ARELObjectType_MODEL3D); }
  public static boolean VelroraWorldPOI_is3DBillboardPOI(long p, VelroraWorldPOI self) { return isType(p, ARELObjectType.ARELObjectType_BILLBOARD3D); }
  public static boolean VelroraWorldPOI_hasPhoneNumber(long p, VelroraWorldPOI self) { return !param(p, "phone").isEmpty(); }
  public static boolean VelroraWorldPOI_hasEMailAddress(long p, VelroraWorldPOI self) { return !param(p, "email").isEmpty(); }
  public static boolean VelroraWorldPOI_hasHomePage(long p, VelroraWorldPOI self) { return !param(p, "homepage").isEmpty(); }
  public static boolean VelroraWorldPOI_hasLLA(long p, VelroraWorldPOI self) { return hasLLA(p); }
  public static boolean VelroraWorldPOI_isOcclusion(long p, VelroraWorldPOI self) { return bool(p, "occlusion"); }
  public static boolean VelroraWorldPOI_isARELPOI(long p, VelroraWorldPOI self) { return !stringMap(p, "arel").isEmpty(); }
  public static boolean VelroraWorldPOI_isDetectionPOI(long p, VelroraWorldPOI self) { return num(p, "cosID").intValue() > 0; }
  public static boolean VelroraWorldPOI_isRoutingEnabled(long p, VelroraWorldPOI self) { return "true".equals(param(p, "routing")); }
  public static boolean VelroraWorldPOI_isAdPOI(long p, VelroraWorldPOI self) { return "true".equals(param(p, "ad")); }
  public static boolean VelroraWorldPOI_isLocationBasedPOI(long p, VelroraWorldPOI self) {
    return bool(p, "m_isDefinitelyLocationBasedPOI") || (hasLLA(p) && num(p, "cosID").intValue() <= 0);
  }
  public static long VelroraWorldPOI_getAssetURLs(long p, VelroraWorldPOI self) {
    List<String> urls = new ArrayList<String>();
    for (String url : new String[] { str(p, "modelURI"), str(p, "textureURI"), str(p, "movieURI"), param(p, "thumbnail") })
      if (!url.isEmpty())
        urls.add(url);
    return newHandle(urls);
  }
  public static String VelroraWorldPOI_getThumbnailURL(long p, VelroraWorldPOI self) { return param(p, "thumbnail"); }
  public static String VelroraWorldPOI_getTitle(long p, VelroraWorldPOI self) { return param(p, "title"); }
  public static String VelroraWorldPOI_getDescription(long p, VelroraWorldPOI self) { return param(p, "description"); }
  public static void VelroraWorldPOI_setDescription(long p, VelroraWorldPOI self, String description) { stringMap(p, "m_parameters").put("description", description); }
  public static String VelroraWorldPOI_getName(long p, VelroraWorldPOI self) { return param(p, "name"); }
  public static void VelroraWorldPOI_setARELParameter(long p, VelroraWorldPOI self, String name, String value) { stringMap(p, "arel").put(name, value); }
  public static String VelroraWorldPOI_getARELParameter(long p, VelroraWorldPOI self, String name) {
    String v = stringMap(p, "arel").get(name);
    return v == null ? "" : v;
  }
  public static boolean VelroraWorldPOI_isARELParameterSet(long p, VelroraWorldPOI self, String name) { return stringMap(p, "arel").containsKey(name); }
  /** Each entry of the map becomes a button: its key the name, its value the link. */
  public static void VelroraWorldPOI_assignButtonsFromParameterMap(long p, VelroraWorldPOI self, long map, RequestParameterMap mapObject) {
    for (Map.Entry<String, String> e : VelroraSDKJNI.<Map<String, String>>handleObject(map).entrySet())
      vec(member(p, "buttons")).add(newHandle(new String[] { e.getKey(), e.getValue() }));
  }
  public static void VelroraWorldPOI_addObjectButton(long p, VelroraWorldPOI self, long button, ObjectButton buttonObject) { vecAdd(member(p, "buttons"), button); }
  public static void VelroraWorldPOI_setCurrentDistanceLimit(long p, VelroraWorldPOI self, float limit) { put(p, "distanceLimit", limit); }
  public static void VelroraWorldPOI_setCurrentPosition(long p, VelroraWorldPOI self, long position, LLACoordinate positionObject) {
    assign(member(p, "position"), position);
    put(p, "hasPosition", true);
  }
  public static float VelroraWorldPOI_getCurrentDistance(long p, VelroraWorldPOI self) { return distance(p); }
  /** Visible by distance: at least minDistance, at most maxDistance and the distance limit (0: none). */
  public static void VelroraWorldPOI_recalculateDistanceVisibility(long p, VelroraWorldPOI self) {
    float d = distance(p), limit = num(p, "distanceLimit").floatValue();
    long max = num(p, "maxDistance").longValue();
    put(p, "distanceVisible", d >= num(p, "minDistance").longValue() && (max == 0 || d <= max) && (limit <= 0 || d <= limit));
  }
  public static boolean VelroraWorldPOI_isVisible(long p, VelroraWorldPOI self) {
    return bool(p, "enabled") && bool(p, "visibleInLiveView") && !bool(p, "removed") && bool(p, "distanceVisible");
  }
  public static boolean VelroraWorldPOI_isVisibleOnRadar(long p, VelroraWorldPOI self) { return bool(p, "radarVisible") && bool(p, "distanceVisible") && !bool(p, "removed"); }
  public static boolean VelroraWorldPOI_isVisibleOnMapList(long p, VelroraWorldPOI self) { return bool(p, "visibleOnMapList") && !bool(p, "removed"); }
  public static void VelroraWorldPOI_setRadarVisibility(long p, VelroraWorldPOI self, boolean visible) { put(p, "radarVisible", visible); }
  public static boolean VelroraWorldPOI_hasMovieTexture(long p, VelroraWorldPOI self) { return !str(p, "movieURI").isEmpty(); }
  public static boolean VelroraWorldPOI_hasClickCustomization(long p, VelroraWorldPOI self) { return !vec(member(p, "buttons")).isEmpty(); }
  public static boolean VelroraWorldPOI_shouldShowInfoDialog(long p, VelroraWorldPOI self) {
    return !VelroraWorldPOI_isARELPOI(p, self) && (!param(p, "description").isEmpty() || VelroraWorldPOI_hasClickCustomization(p, self));
  }
  /** The POI's popup: its description and (a pointer to) its buttons. */
  public static long VelroraWorldPOI_getObjectPopup(long p, VelroraWorldPOI self) {
    long popup = member(p, "popup");
    put(popup, "description", param(p, "description"));
    put(popup, "buttons", member(p, "buttons"));
    return popup;
  }
  public static void VelroraWorldPOI_applyPropertiesToUnifeyeMobileGeometry(long p, VelroraWorldPOI self) { applyToGeometry(p, true, 0); }
  public static void VelroraWorldPOI_updatePropertiesToUnifeyeMobileGeometry(long p, VelroraWorldPOI self, int screenRotation) { applyToGeometry(p, false, screenRotation); }
  public static String VelroraWorldPOI_getJsonSerialization__SWIG_0(long p, VelroraWorldPOI self, boolean forTrackingConfiguration) { return poiJson(p, forTrackingConfiguration); }
  public static String VelroraWorldPOI_getJsonSerialization__SWIG_1(long p, VelroraWorldPOI self) { return poiJson(p, false); }
  public static String VelroraWorldPOI_getParameter__SWIG_0(long p, VelroraWorldPOI self, int key) { return param(p, PARAMETER_KEYS[key]); }
  public static void VelroraWorldPOI_setParameter__SWIG_0(long p, VelroraWorldPOI self, int key, String value) { stringMap(p, "m_parameters").put(PARAMETER_KEYS[key], value); }
  public static boolean VelroraWorldPOI_hasParameter(long p, VelroraWorldPOI self, int key) { return stringMap(p, "m_parameters").containsKey(PARAMETER_KEYS[key]); }
  public static String VelroraWorldPOI_stringForParameter(int key) { return PARAMETER_KEYS[key]; }
  public static void VelroraWorldPOI_setParameter__SWIG_1(long map, RequestParameterMap mapObject, String key, String value) { VelroraSDKJNI.<Map<String, String>>handleObject(map).put(key, value); }
  public static String VelroraWorldPOI_getParameter__SWIG_1(long map, RequestParameterMap mapObject, String key) {
    String v = VelroraSDKJNI.<Map<String, String>>handleObject(map).get(key);
    return v == null ? "" : v;
  }
  public static String VelroraWorldPOI_getJsonSerializationForVector3D__SWIG_0(long v, Vector3d vObject, String name) { return vectorJson(VelroraSDKJNI.<float[]>handleObject(v), name); }
  public static String VelroraWorldPOI_getJsonSerializationForVector3D__SWIG_1(long v, Vector3d vObject) { return vectorJson(VelroraSDKJNI.<float[]>handleObject(v), null); }
  public static String VelroraWorldPOI_getJsonSerializationForVector2D__SWIG_0(long v, Vector2d vObject, String name) { return vectorJson(VelroraSDKJNI.<float[]>handleObject(v), name); }
  public static String VelroraWorldPOI_getJsonSerializationForVector2D__SWIG_1(long v, Vector2d vObject) { return vectorJson(VelroraSDKJNI.<float[]>handleObject(v), null); }
  public static String VelroraWorldPOI_getJsonSerializationForQuaternion__SWIG_0(long v, Vector4d vObject, String name) { return vectorJson(VelroraSDKJNI.<float[]>handleObject(v), name); }
  public static String VelroraWorldPOI_getJsonSerializationForQuaternion__SWIG_1(long v, Vector4d vObject) { return vectorJson(VelroraSDKJNI.<float[]>handleObject(v), null); }
  public static String VelroraWorldPOI_getJsonSerializationForLLACoordinate(long v, LLACoordinate vObject) { return llaJson(v); }
  public static String VelroraWorldPOI_toString(long p, VelroraWorldPOI self) { return poiJson(p, false); }

  // ---- requests ----

  private static long newRequest(VelroraWorldRequestType command) {
    Rec r = new Rec();
    r.put("command", command.swigValue());
    r.put("orientation", new double[3]);
    r.put("channels", new ArrayList<Long>());
    r.members.put("result", newHandle(newResult()));
    return newHandle(r);
  }

  @SuppressWarnings("unchecked")
  private static List<Long> channels(long p) {
    return new ArrayList<Long>((List<Long>) rec(p).get("channels"));
  }

  private static String encode(String s) {
    return URLEncoder.encode(s, StandardCharsets.UTF_8);
  }

  /** The request's path and query, from what was set on it. */
  private static String requestURI(long p) {
    double[] o = (double[]) rec(p).get("orientation");
    String orientation = "&o=" + o[0] + "," + o[1] + "," + o[2];
    StringBuilder ids = new StringBuilder();
    for (long id : channels(p))
      ids.append(ids.length() == 0 ? "" : ",").append(id);
    switch (VelroraWorldRequestType.swigToEnum(num(p, "command").intValue())) {
      case AS_VelroraWorldRequestType_POI_EVENT:
        return "/pois/event/?poi=" + encode(str(p, "poiID")) + "&type=" + num(p, "eventType") + orientation;
      case AS_VelroraWorldRequestType_POI_VISUAL_SEARCH:
        return "/pois/visualsearch/?cids=" + ids + orientation + "&image=" + encode(str(p, "imageFile"));
      default:
        return "/pois/search/?cids=" + ids + orientation + "&p=" + num(p, "perimeter") + "&page=" + num(p, "page")
            + "&limit=" + num(p, "limit") + "&group=" + num(p, "group");
    }
  }

  /** Reads a server answer into a search result and gives the ASWorldReturnCode. */
  static int parseResponse(String xml, int responseCode, long result) {
    if (responseCode == 403)
      return ASWorldReturnCode.AS_WORLD_API_USER_AGENT_NOT_REGISTERED.swigValue();
    if (responseCode < 200 || responseCode > 299)
      return ASWorldReturnCode.AS_WORLD_API_HTTP_ERROR.swigValue();
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
      ObjectSearchResult_clear(result, null);
      put(result, "channelID", root.getAttribute("channel").isEmpty() ? 0L : Long.parseLong(root.getAttribute("channel")));
      put(result, "arelFile", root.getAttribute("arel"));
      put(result, "isArelResult", !root.getAttribute("arel").isEmpty());
      put(result, "trackingDataURL", root.getAttribute("trackingdata"));
      NodeList pois = root.getElementsByTagName("poi");
      for (int i = 0; i < pois.getLength(); i++) {
        Element e = (Element) pois.item(i);
        long poi = newPOI();
        put(poi, "pid", e.getAttribute("id"));
        put(poi, "modelURI", e.getAttribute("model"));
        double[] l = handleObject(member(poi, "location"));
        l[0] = Double.parseDouble(e.getAttribute("lat"));
        l[1] = Double.parseDouble(e.getAttribute("lon"));
        l[2] = e.getAttribute("alt").isEmpty() ? 0 : Double.parseDouble(e.getAttribute("alt"));
        NodeList params = e.getElementsByTagName("param");
        for (int j = 0; j < params.getLength(); j++) {
          Element param = (Element) params.item(j);
          stringMap(poi, "m_parameters").put(param.getAttribute("name"), param.getTextContent());
        }
        vec(member(result, "objects")).add(poi);
      }
      return ASWorldReturnCode.AS_WORLD_API_SUCCESS.swigValue();
    } catch (Exception e) {
      return ASWorldReturnCode.AS_WORLD_API_PARSE_ERROR.swigValue();
    }
  }

  public static void delete_VelroraWorldRequest(long p) { free(p); }
  public static int VelroraWorldRequest_getCommand(long p, VelroraWorldRequest self) { return num(p, "command").intValue(); }
  public static int VelroraWorldRequest_getTag(long p, VelroraWorldRequest self) { return num(p, "tag").intValue(); }
  public static void VelroraWorldRequest_setTag(long p, VelroraWorldRequest self, int tag) { put(p, "tag", tag); }
  public static String VelroraWorldRequest_getRequestURI(long p, VelroraWorldRequest self) { return requestURI(p); }
  public static int VelroraWorldRequest_handleResponse(long p, VelroraWorldRequest self, String xml, int responseCode) { return parseResponse(xml, responseCode, member(p, "result")); }

  public static long new_VelroraWorldRequestPOIsSearch() { return newRequest(VelroraWorldRequestType.AS_VelroraWorldRequestType_POI_SEARCH); }
  /**
   * Upcasting returns the same handle. Base-class methods such as
   * VelroraWorldRequest_getRequestURI and handleResponse then work on the same Rec that newRequest
   * built.
   */
  public static long VelroraWorldRequestPOIsSearch_SWIGUpcast(long p) { return p; }
  public static void delete_VelroraWorldRequestPOIsSearch(long p) { free(p); }
  public static long VelroraWorldRequestPOIsSearch_getResult(long p, VelroraWorldRequestPOIsSearch self) { return member(p, "result"); }
  public static void VelroraWorldRequestPOIsSearch_setOrientation(long p, VelroraWorldRequestPOIsSearch self, double x, double y, double z) { put(p, "orientation", new double[] { x, y, z }); }
  public static void VelroraWorldRequestPOIsSearch_setPerimeter(long p, VelroraWorldRequestPOIsSearch self, int perimeter) { put(p, "perimeter", perimeter); }
  public static void VelroraWorldRequestPOIsSearch_setPage(long p, VelroraWorldRequestPOIsSearch self, int page) { put(p, "page", page); }
  public static void VelroraWorldRequestPOIsSearch_setLimit(long p, VelroraWorldRequestPOIsSearch self, int limit) { put(p, "limit", limit); }
  public static void VelroraWorldRequestPOIsSearch_setGroup(long p, VelroraWorldRequestPOIsSearch self, int group) { put(p, "group", group); }
  public static void VelroraWorldRequestPOIsSearch_setChannel(long p, VelroraWorldRequestPOIsSearch self, long id) {
    VelroraWorldRequestPOIsSearch_removeAllChannels(p, self);
    VelroraWorldRequestPOIsSearch_addChannel(p, self, id);
  }
  public static void VelroraWorldRequestPOIsSearch_addChannel(long p, VelroraWorldRequestPOIsSearch self, long id) {
    List<Long> c = channels(p);
    if (!c.contains(id))
      c.add(id);
    put(p, "channels", c);
  }
  public static void VelroraWorldRequestPOIsSearch_removeChannel(long p, VelroraWorldRequestPOIsSearch self, long id) {
    List<Long> c = channels(p);
    c.remove(id);
    put(p, "channels", c);
  }
  public static void VelroraWorldRequestPOIsSearch_removeAllChannels(long p, VelroraWorldRequestPOIsSearch self) { put(p, "channels", new ArrayList<Long>()); }
  public static long VelroraWorldRequestPOIsSearch_getChannelID(long p, VelroraWorldRequestPOIsSearch self) { return channels(p).isEmpty() ? 0 : channels(p).get(0); }
  public static String VelroraWorldRequestPOIsSearch_getRequestURI(long p, VelroraWorldRequestPOIsSearch self) { return requestURI(p); }
  public static int VelroraWorldRequestPOIsSearch_handleResponse(long p, VelroraWorldRequestPOIsSearch self, String xml, int responseCode) { return parseResponse(xml, responseCode, member(p, "result")); }
  public static int VelroraWorldRequestPOIsSearch_processPoisSearchResponse(String xml, int responseCode, long result, ObjectSearchResult resultObject) { return parseResponse(xml, responseCode, result); }

  public static long new_VelroraWorldRequestPOIsVisualSearch() { return newRequest(VelroraWorldRequestType.AS_VelroraWorldRequestType_POI_VISUAL_SEARCH); }
  public static long VelroraWorldRequestPOIsVisualSearch_SWIGUpcast(long p) { return p; }
  public static void delete_VelroraWorldRequestPOIsVisualSearch(long p) { free(p); }
  public static void VelroraWorldRequestPOIsVisualSearch_setImage(long p, VelroraWorldRequestPOIsVisualSearch self, long buffer, ByteBuffer bufferObject) {
    Long old = rec(p).members.put("image", newHandle(dup(handleObject(buffer))));
    if (old != null)
      free(old);
  }
  public static void VelroraWorldRequestPOIsVisualSearch_setImageFile(long p, VelroraWorldRequestPOIsVisualSearch self, String filename) { put(p, "imageFile", filename); }
  public static String VelroraWorldRequestPOIsVisualSearch_getRequestURI(long p, VelroraWorldRequestPOIsVisualSearch self) { return requestURI(p); }
  public static long VelroraWorldRequestPOIsVisualSearch_getImageBuffer(long p, VelroraWorldRequestPOIsVisualSearch self) {
    Long image = rec(p).members.get("image");
    return image == null ? 0 : image;
  }
  public static String VelroraWorldRequestPOIsVisualSearch_getImageFile(long p, VelroraWorldRequestPOIsVisualSearch self) { return str(p, "imageFile"); }

  public static long new_VelroraWorldRequestPOIsEvent() { return newRequest(VelroraWorldRequestType.AS_VelroraWorldRequestType_POI_EVENT); }
  public static long VelroraWorldRequestPOIsEvent_SWIGUpcast(long p) { return p; }
  public static void delete_VelroraWorldRequestPOIsEvent(long p) { free(p); }
  public static long VelroraWorldRequestPOIsEvent_getResult(long p, VelroraWorldRequestPOIsEvent self) { return member(p, "result"); }
  public static void VelroraWorldRequestPOIsEvent_setOrientation(long p, VelroraWorldRequestPOIsEvent self, double x, double y, double z) { put(p, "orientation", new double[] { x, y, z }); }
  public static void VelroraWorldRequestPOIsEvent_setEventType(long p, VelroraWorldRequestPOIsEvent self, int type) { put(p, "eventType", type); }
  public static int VelroraWorldRequestPOIsEvent_getEventType(long p, VelroraWorldRequestPOIsEvent self) { return num(p, "eventType").intValue(); }
  public static void VelroraWorldRequestPOIsEvent_setPOIID(long p, VelroraWorldRequestPOIsEvent self, String poiID) { put(p, "poiID", poiID); }
  public static String VelroraWorldRequestPOIsEvent_getPOIID(long p, VelroraWorldRequestPOIsEvent self) { return str(p, "poiID"); }
  public static String VelroraWorldRequestPOIsEvent_getRequestURI(long p, VelroraWorldRequestPOIsEvent self) { return requestURI(p); }
  public static int VelroraWorldRequestPOIsEvent_handleResponse(long p, VelroraWorldRequestPOIsEvent self, String xml, int responseCode) { return parseResponse(xml, responseCode, member(p, "result")); }
}
