/*
 * Wraps a native point-of-interest record behind a long handle and forwards every accessor and
 * query to static native entry points in VelroraSDKJNI. Each instance holds the handle and an
 * ownership flag. Only owned handles are released, either by an explicit delete() or by finalize()
 * when the wrapper is collected. Getters for struct-typed fields return non-owning wrappers around
 * addresses reported by the native side, while both constructors that allocate create and own a
 * new native object. Enum-typed values cross the boundary as their integer codes.
 */
package com.velrora.sdk.jni;

import java.io.Serializable;

public class VelroraWorldPOI implements Serializable {
  /**
   * Fixed so the serialized form stays stable; the only instance state written is the raw handle
   * and the ownership flag.
   */
  private static final long serialVersionUID = 7732475552851820120L;
  /**
   * Native address of the wrapped object; zero means no object, either because none was supplied
   * or because delete() has cleared it.
   */
  private long swigCPtr;
  /**
   * True only when this wrapper is responsible for freeing the native object; delete() clears it
   * before releasing, so the release can happen at most once.
   */
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing native address without checking it; pass true only when nothing else will
   * free that object, because delete() and finalize() will release it.
   */
  public VelroraWorldPOI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gets the handle for passing to native calls and tolerates null: a null wrapper yields 0, so
   * setters such as setLocation(null) send a zero address instead of throwing.
   */
  public static long getCPtr(VelroraWorldPOI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the collector reclaims the wrapper, so an owned native object that was
   * never deleted explicitly is still released; non-owned handles are only cleared.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent and synchronized, so repeated or concurrent calls release an owned object once. The
   * first call clears the flag and the handle, and later calls find swigCPtr at 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native release, so no later call through this wrapper can issue a
        // second delete for the same address.
        swigCMemOwn = false;
        VelroraSDKJNI.delete_VelroraWorldPOI(swigCPtr);
      }
      // Zeroed for owned and borrowed handles alike, so the wrapper refers to no native object
      // afterwards.
      swigCPtr = 0;
    }
  }

  /**
   * Equality is identity of the native address, not of content: two wrappers over the same pointer
   * are equal whatever their ownership flags, while hasSameContentAs asks native code for a
   * different comparison.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof VelroraWorldPOI)) {
      return false;
    }
    return ((VelroraWorldPOI)obj).swigCPtr == swigCPtr;
  }

  /**
   * Keeps only the low 32 bits of the address, which stays consistent with equals because equal
   * pointers give equal hashes; for example, addresses 0x100000010 and 0x200000010 both hash to
   * 0x10 but are not equal.
   */
  @Override
  public int hashCode() {
    return (int)swigCPtr;
  }

  /**
   * Creates a new native object and owns it, so delete() or finalization frees it.
   */
  public VelroraWorldPOI() {
    this(VelroraSDKJNI.new_VelroraWorldPOI__SWIG_0(), true);
  }

  /**
   * Plain and String fields go through paired native set and get entries keyed by the handle.
   * Passing this together with the handle keeps the wrapper reachable, and therefore not
   * finalized, while the native call runs.
   */
  public void setPid(String value) {
    VelroraSDKJNI.VelroraWorldPOI_pid_set(swigCPtr, this, value);
  }

  public String getPid() {
    return VelroraSDKJNI.VelroraWorldPOI_pid_get(swigCPtr, this);
  }

  public void setChannelID(int value) {
    VelroraSDKJNI.VelroraWorldPOI_channelID_set(swigCPtr, this, value);
  }

  public int getChannelID() {
    return VelroraSDKJNI.VelroraWorldPOI_channelID_get(swigCPtr, this);
  }

  public void setRemoved(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_removed_set(swigCPtr, this, value);
  }

  public boolean getRemoved() {
    return VelroraSDKJNI.VelroraWorldPOI_removed_get(swigCPtr, this);
  }

  /**
   * Struct-typed setters send both the argument's handle and the argument itself; a null argument
   * becomes a zero handle through getCPtr.
   */
  public void setLocation(LLACoordinate value) {
    VelroraSDKJNI.VelroraWorldPOI_location_set(swigCPtr, this, LLACoordinate.getCPtr(value), value);
  }

  /**
   * A zero address from native code yields null. Otherwise the address is wrapped with ownership
   * false, so deleting the returned LLACoordinate never frees native memory, and its validity
   * depends on whatever owns that memory natively.
   */
  public LLACoordinate getLocation() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_location_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LLACoordinate(cPtr, false);
  }

  public void setRotation(Rotation value) {
    VelroraSDKJNI.VelroraWorldPOI_rotation_set(swigCPtr, this, Rotation.getCPtr(value), value);
  }

  public Rotation getRotation() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_rotation_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Rotation(cPtr, false);
  }

  public void setTranslation(Vector3d value) {
    VelroraSDKJNI.VelroraWorldPOI_translation_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getTranslation() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_translation_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setScale(Vector3d value) {
    VelroraSDKJNI.VelroraWorldPOI_scale_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getScale() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_scale_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  /**
   * Passed straight through with no range check on the Java side, like the other long distance and
   * accuracy fields below.
   */
  public void setMinAccuracy(long value) {
    VelroraSDKJNI.VelroraWorldPOI_minAccuracy_set(swigCPtr, this, value);
  }

  public long getMinAccuracy() {
    return VelroraSDKJNI.VelroraWorldPOI_minAccuracy_get(swigCPtr, this);
  }

  public void setMaxDistance(long value) {
    VelroraSDKJNI.VelroraWorldPOI_maxDistance_set(swigCPtr, this, value);
  }

  public long getMaxDistance() {
    return VelroraSDKJNI.VelroraWorldPOI_maxDistance_get(swigCPtr, this);
  }

  public void setMinDistance(long value) {
    VelroraSDKJNI.VelroraWorldPOI_minDistance_set(swigCPtr, this, value);
  }

  public long getMinDistance() {
    return VelroraSDKJNI.VelroraWorldPOI_minDistance_get(swigCPtr, this);
  }

  public void setModelURI(String value) {
    VelroraSDKJNI.VelroraWorldPOI_modelURI_set(swigCPtr, this, value);
  }

  public String getModelURI() {
    return VelroraSDKJNI.VelroraWorldPOI_modelURI_get(swigCPtr, this);
  }

  public void setTextureURI(String value) {
    VelroraSDKJNI.VelroraWorldPOI_textureURI_set(swigCPtr, this, value);
  }

  public String getTextureURI() {
    return VelroraSDKJNI.VelroraWorldPOI_textureURI_get(swigCPtr, this);
  }

  public void setMovieURI(String value) {
    VelroraSDKJNI.VelroraWorldPOI_movieURI_set(swigCPtr, this, value);
  }

  public String getMovieURI() {
    return VelroraSDKJNI.VelroraWorldPOI_movieURI_get(swigCPtr, this);
  }

  public void setAmbientColor(Vector3d value) {
    VelroraSDKJNI.VelroraWorldPOI_ambientColor_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getAmbientColor() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_ambientColor_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setAttenuation(Vector3d value) {
    VelroraSDKJNI.VelroraWorldPOI_attenuation_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getAttenuation() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_attenuation_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setDiffuseColor(Vector3d value) {
    VelroraSDKJNI.VelroraWorldPOI_diffuseColor_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getDiffuseColor() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_diffuseColor_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setDirection(Vector3d value) {
    VelroraSDKJNI.VelroraWorldPOI_direction_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getDirection() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_direction_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setEnabled(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_enabled_set(swigCPtr, this, value);
  }

  public boolean getEnabled() {
    return VelroraSDKJNI.VelroraWorldPOI_enabled_get(swigCPtr, this);
  }

  public void setRadius(float value) {
    VelroraSDKJNI.VelroraWorldPOI_radius_set(swigCPtr, this, value);
  }

  public float getRadius() {
    return VelroraSDKJNI.VelroraWorldPOI_radius_get(swigCPtr, this);
  }

  /**
   * The enum crosses as its integer code from swigValue(); a null argument throws
   * NullPointerException in Java before any native call.
   */
  public void setLightType(ELIGHT_TYPE value) {
    VelroraSDKJNI.VelroraWorldPOI_lightType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the stored integer code back with ELIGHT_TYPE.swigToEnum, so how an unrecognised code
   * is handled depends on that method.
   */
  public ELIGHT_TYPE getLightType() {
    return ELIGHT_TYPE.swigToEnum(VelroraSDKJNI.VelroraWorldPOI_lightType_get(swigCPtr, this));
  }

  public void setScreencoordinates(Vector2d value) {
    VelroraSDKJNI.VelroraWorldPOI_screencoordinates_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }

  public Vector2d getScreencoordinates() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_screencoordinates_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }

  public void setRelativeToScreenWasSet(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_relativeToScreenWasSet_set(swigCPtr, this, value);
  }

  public boolean getRelativeToScreenWasSet() {
    return VelroraSDKJNI.VelroraWorldPOI_relativeToScreenWasSet_get(swigCPtr, this);
  }

  /**
   * Anchor and anchor flags are raw ints with no Java-side validation, so any int value reaches
   * native code unchanged.
   */
  public void setScreenAnchor(int value) {
    VelroraSDKJNI.VelroraWorldPOI_screenAnchor_set(swigCPtr, this, value);
  }

  public int getScreenAnchor() {
    return VelroraSDKJNI.VelroraWorldPOI_screenAnchor_get(swigCPtr, this);
  }

  public void setScreenAnchorFlags(int value) {
    VelroraSDKJNI.VelroraWorldPOI_screenAnchorFlags_set(swigCPtr, this, value);
  }

  public int getScreenAnchorFlags() {
    return VelroraSDKJNI.VelroraWorldPOI_screenAnchorFlags_get(swigCPtr, this);
  }

  public void setCosID(int value) {
    VelroraSDKJNI.VelroraWorldPOI_cosID_set(swigCPtr, this, value);
  }

  public int getCosID() {
    return VelroraSDKJNI.VelroraWorldPOI_cosID_get(swigCPtr, this);
  }

  public void setDynamicLightingEnabled(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_dynamicLightingEnabled_set(swigCPtr, this, value);
  }

  public boolean getDynamicLightingEnabled() {
    return VelroraSDKJNI.VelroraWorldPOI_dynamicLightingEnabled_get(swigCPtr, this);
  }

  public void setPickingEnabled(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_pickingEnabled_set(swigCPtr, this, value);
  }

  public boolean getPickingEnabled() {
    return VelroraSDKJNI.VelroraWorldPOI_pickingEnabled_get(swigCPtr, this);
  }

  public void setVisibleInLiveView(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_visibleInLiveView_set(swigCPtr, this, value);
  }

  public boolean getVisibleInLiveView() {
    return VelroraSDKJNI.VelroraWorldPOI_visibleInLiveView_get(swigCPtr, this);
  }

  public void setVisibleOnMapList(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_visibleOnMapList_set(swigCPtr, this, value);
  }

  public boolean getVisibleOnMapList() {
    return VelroraSDKJNI.VelroraWorldPOI_visibleOnMapList_get(swigCPtr, this);
  }

  public void setTransparency(float value) {
    VelroraSDKJNI.VelroraWorldPOI_transparency_set(swigCPtr, this, value);
  }

  public float getTransparency() {
    return VelroraSDKJNI.VelroraWorldPOI_transparency_get(swigCPtr, this);
  }

  public void setRenderOrderPosition(int value) {
    VelroraSDKJNI.VelroraWorldPOI_renderOrderPosition_set(swigCPtr, this, value);
  }

  public int getRenderOrderPosition() {
    return VelroraSDKJNI.VelroraWorldPOI_renderOrderPosition_get(swigCPtr, this);
  }

  public void setGeometry(IGeometry value) {
    VelroraSDKJNI.VelroraWorldPOI_geometry_set(swigCPtr, this, IGeometry.getCPtr(value), value);
  }

  public IGeometry getGeometry() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_geometry_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IGeometry(cPtr, false);
  }

  public void setLight(ILight value) {
    VelroraSDKJNI.VelroraWorldPOI_light_set(swigCPtr, this, ILight.getCPtr(value), value);
  }

  public ILight getLight() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_light_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ILight(cPtr, false);
  }

  /**
   * Uses the same IGeometry type as the geometry slot; both getters return non-owning wrappers and
   * return null for a zero address.
   */
  public void setAnnotation(IGeometry value) {
    VelroraSDKJNI.VelroraWorldPOI_annotation_set(swigCPtr, this, IGeometry.getCPtr(value), value);
  }

  public IGeometry getAnnotation() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_annotation_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IGeometry(cPtr, false);
  }

  public void setWasIdleEventAlreadyStarted(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_wasIdleEventAlreadyStarted_set(swigCPtr, this, value);
  }

  public boolean getWasIdleEventAlreadyStarted() {
    return VelroraSDKJNI.VelroraWorldPOI_wasIdleEventAlreadyStarted_get(swigCPtr, this);
  }

  public void setOcclusion(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_occlusion_set(swigCPtr, this, value);
  }

  public boolean getOcclusion() {
    return VelroraSDKJNI.VelroraWorldPOI_occlusion_get(swigCPtr, this);
  }

  /**
   * Same integer-code conversion as the light type; a null ARELObjectType fails in Java before the
   * native call.
   */
  public void setType(ARELObjectType value) {
    VelroraSDKJNI.VelroraWorldPOI_type_set(swigCPtr, this, value.swigValue());
  }

  public ARELObjectType getType() {
    return ARELObjectType.swigToEnum(VelroraSDKJNI.VelroraWorldPOI_type_get(swigCPtr, this));
  }

  public void setM_useNewBillboards(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_m_useNewBillboards_set(swigCPtr, this, value);
  }

  public boolean getM_useNewBillboards() {
    return VelroraSDKJNI.VelroraWorldPOI_m_useNewBillboards_get(swigCPtr, this);
  }

  public void setM_isDefinitelyLocationBasedPOI(boolean value) {
    VelroraSDKJNI.VelroraWorldPOI_m_isDefinitelyLocationBasedPOI_set(swigCPtr, this, value);
  }

  public boolean getM_isDefinitelyLocationBasedPOI() {
    return VelroraSDKJNI.VelroraWorldPOI_m_isDefinitelyLocationBasedPOI_get(swigCPtr, this);
  }

  /**
   * The parameter map is exchanged by handle like other struct fields, and the map returned by the
   * getter is borrowed, not owned.
   */
  public void setM_parameters(RequestParameterMap value) {
    VelroraSDKJNI.VelroraWorldPOI_m_parameters_set(swigCPtr, this, RequestParameterMap.getCPtr(value), value);
  }

  public RequestParameterMap getM_parameters() {
    long cPtr = VelroraSDKJNI.VelroraWorldPOI_m_parameters_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RequestParameterMap(cPtr, false);
  }

  /**
   * Sends both handles to a native comparison, and a null other becomes a zero handle; this
   * differs from equals, which compares only addresses.
   */
  public boolean hasSameContentAs(VelroraWorldPOI other) {
    return VelroraSDKJNI.VelroraWorldPOI_hasSameContentAs(swigCPtr, this, VelroraWorldPOI.getCPtr(other), other);
  }

  public String getPOIIDWithoutPrefix() {
    return VelroraSDKJNI.VelroraWorldPOI_getPOIIDWithoutPrefix(swigCPtr, this);
  }

  public boolean isRelativeToScreen() {
    return VelroraSDKJNI.VelroraWorldPOI_isRelativeToScreen(swigCPtr, this);
  }

  public boolean isImageType() {
    return VelroraSDKJNI.VelroraWorldPOI_isImageType(swigCPtr, this);
  }

  public boolean isVideoType() {
    return VelroraSDKJNI.VelroraWorldPOI_isVideoType(swigCPtr, this);
  }

  public boolean isAudioType() {
    return VelroraSDKJNI.VelroraWorldPOI_isAudioType(swigCPtr, this);
  }

  public boolean is3DModel() {
    return VelroraSDKJNI.VelroraWorldPOI_is3DModel(swigCPtr, this);
  }

  public boolean hasPhoneNumber() {
    return VelroraSDKJNI.VelroraWorldPOI_hasPhoneNumber(swigCPtr, this);
  }

  public boolean hasEMailAddress() {
    return VelroraSDKJNI.VelroraWorldPOI_hasEMailAddress(swigCPtr, this);
  }

  public boolean hasHomePage() {
    return VelroraSDKJNI.VelroraWorldPOI_hasHomePage(swigCPtr, this);
  }

  /**
   * Each of these boolean queries makes one native call per invocation; nothing is cached in Java,
   * so repeated calls cross the native boundary every time.
   */
  public boolean hasLLA() {
    return VelroraSDKJNI.VelroraWorldPOI_hasLLA(swigCPtr, this);
  }

  public boolean isOcclusion() {
    return VelroraSDKJNI.VelroraWorldPOI_isOcclusion(swigCPtr, this);
  }

  public boolean isARELPOI() {
    return VelroraSDKJNI.VelroraWorldPOI_isARELPOI(swigCPtr, this);
  }

  public boolean isDetectionPOI() {
    return VelroraSDKJNI.VelroraWorldPOI_isDetectionPOI(swigCPtr, this);
  }

  public boolean isRoutingEnabled() {
    return VelroraSDKJNI.VelroraWorldPOI_isRoutingEnabled(swigCPtr, this);
  }

  /**
   * Unlike the field getters, the returned StdStringVector is created with ownership true, so the
   * caller's wrapper releases that native vector on delete() or finalization.
   */
  public StdStringVector getAssetURLs() {
    return new StdStringVector(VelroraSDKJNI.VelroraWorldPOI_getAssetURLs(swigCPtr, this), true);
  }

  public String getThumbnailURL() {
    return VelroraSDKJNI.VelroraWorldPOI_getThumbnailURL(swigCPtr, this);
  }

  public String getTitle() {
    return VelroraSDKJNI.VelroraWorldPOI_getTitle(swigCPtr, this);
  }

  public String getDescription() {
    return VelroraSDKJNI.VelroraWorldPOI_getDescription(swigCPtr, this);
  }

  /**
   * Goes through a dedicated native method instead of a field setter, and getDescription reads
   * through its own entry as well.
   */
  public void setDescription(String newDescription) {
    VelroraSDKJNI.VelroraWorldPOI_setDescription(swigCPtr, this, newDescription);
  }

  public String getName() {
    return VelroraSDKJNI.VelroraWorldPOI_getName(swigCPtr, this);
  }

  /**
   * Name and value are both passed as strings; getARELParameter and isARELParameterSet read back
   * by the same name.
   */
  public void setARELParameter(String aParameterName, String aParameterValue) {
    VelroraSDKJNI.VelroraWorldPOI_setARELParameter(swigCPtr, this, aParameterName, aParameterValue);
  }

  public void assignButtonsFromParameterMap(RequestParameterMap map) {
    VelroraSDKJNI.VelroraWorldPOI_assignButtonsFromParameterMap(swigCPtr, this, RequestParameterMap.getCPtr(map), map);
  }

  public boolean isAdPOI() {
    return VelroraSDKJNI.VelroraWorldPOI_isAdPOI(swigCPtr, this);
  }

  public boolean is3DBillboardPOI() {
    return VelroraSDKJNI.VelroraWorldPOI_is3DBillboardPOI(swigCPtr, this);
  }

  public boolean isLocationBasedPOI() {
    return VelroraSDKJNI.VelroraWorldPOI_isLocationBasedPOI(swigCPtr, this);
  }

  /**
   * The wrapper keeps no copy of the limit or position, so later distance and visibility queries
   * always ask the native side.
   */
  public void setCurrentDistanceLimit(float distanceLimit) {
    VelroraSDKJNI.VelroraWorldPOI_setCurrentDistanceLimit(swigCPtr, this, distanceLimit);
  }

  public void setCurrentPosition(LLACoordinate position) {
    VelroraSDKJNI.VelroraWorldPOI_setCurrentPosition(swigCPtr, this, LLACoordinate.getCPtr(position), position);
  }

  public boolean isVisible() {
    return VelroraSDKJNI.VelroraWorldPOI_isVisible(swigCPtr, this);
  }

  public boolean isVisibleOnRadar() {
    return VelroraSDKJNI.VelroraWorldPOI_isVisibleOnRadar(swigCPtr, this);
  }

  public boolean isVisibleOnMapList() {
    return VelroraSDKJNI.VelroraWorldPOI_isVisibleOnMapList(swigCPtr, this);
  }

  public void setRadarVisibility(boolean visible) {
    VelroraSDKJNI.VelroraWorldPOI_setRadarVisibility(swigCPtr, this, visible);
  }

  public float getCurrentDistance() {
    return VelroraSDKJNI.VelroraWorldPOI_getCurrentDistance(swigCPtr, this);
  }

  public boolean hasMovieTexture() {
    return VelroraSDKJNI.VelroraWorldPOI_hasMovieTexture(swigCPtr, this);
  }

  public boolean hasClickCustomization() {
    return VelroraSDKJNI.VelroraWorldPOI_hasClickCustomization(swigCPtr, this);
  }

  public boolean shouldShowInfoDialog() {
    return VelroraSDKJNI.VelroraWorldPOI_shouldShowInfoDialog(swigCPtr, this);
  }

  /**
   * Wraps the returned address with ownership false and without the zero check the field getters
   * use, so a wrapper object is always returned and deleting it never frees native memory.
   */
  public ObjectPopup getObjectPopup() {
    return new ObjectPopup(VelroraSDKJNI.VelroraWorldPOI_getObjectPopup(swigCPtr, this), false);
  }

  public void applyPropertiesToUnifeyeMobileGeometry() {
    VelroraSDKJNI.VelroraWorldPOI_applyPropertiesToUnifeyeMobileGeometry(swigCPtr, this);
  }

  /**
   * The screen rotation is sent as its integer code; a null argument throws NullPointerException
   * before the native call.
   */
  public void updatePropertiesToUnifeyeMobileGeometry(ESCREEN_ROTATION screenRotation) {
    VelroraSDKJNI.VelroraWorldPOI_updatePropertiesToUnifeyeMobileGeometry(swigCPtr, this, screenRotation.swigValue());
  }

  /**
   * Both overloads call separate native entries. The version without the flag does not pass a
   * Java-side default, so its behaviour is defined natively.
   */
  public String getJsonSerialization(boolean forTrackingConfiguration) {
    return VelroraSDKJNI.VelroraWorldPOI_getJsonSerialization__SWIG_0(swigCPtr, this, forTrackingConfiguration);
  }

  public String getJsonSerialization() {
    return VelroraSDKJNI.VelroraWorldPOI_getJsonSerialization__SWIG_1(swigCPtr, this);
  }

  /**
   * The ObjectParameter key is sent as its integer code; hasParameter and setParameter use the
   * same key encoding.
   */
  public String getParameter(ObjectParameter value) {
    return VelroraSDKJNI.VelroraWorldPOI_getParameter__SWIG_0(swigCPtr, this, value.swigValue());
  }

  public void setParameter(ObjectParameter aParameterKey, String aValue) {
    VelroraSDKJNI.VelroraWorldPOI_setParameter__SWIG_0(swigCPtr, this, aParameterKey.swigValue(), aValue);
  }

  /**
   * Static helpers that need no POI instance; a null vector becomes a zero handle, and the
   * overload without a name calls its own native entry.
   */
  public static String getJsonSerializationForVector3D(Vector3d vector3D, String name) {
    return VelroraSDKJNI.VelroraWorldPOI_getJsonSerializationForVector3D__SWIG_0(Vector3d.getCPtr(vector3D), vector3D, name);
  }

  public static String getJsonSerializationForVector3D(Vector3d vector3D) {
    return VelroraSDKJNI.VelroraWorldPOI_getJsonSerializationForVector3D__SWIG_1(Vector3d.getCPtr(vector3D), vector3D);
  }

  public static String getJsonSerializationForVector2D(Vector2d vector2D, String name) {
    return VelroraSDKJNI.VelroraWorldPOI_getJsonSerializationForVector2D__SWIG_0(Vector2d.getCPtr(vector2D), vector2D, name);
  }

  public static String getJsonSerializationForVector2D(Vector2d vector2D) {
    return VelroraSDKJNI.VelroraWorldPOI_getJsonSerializationForVector2D__SWIG_1(Vector2d.getCPtr(vector2D), vector2D);
  }

  public static String getJsonSerializationForQuaternion(Vector4d quadVector, String name) {
    return VelroraSDKJNI.VelroraWorldPOI_getJsonSerializationForQuaternion__SWIG_0(Vector4d.getCPtr(quadVector), quadVector, name);
  }

  public static String getJsonSerializationForQuaternion(Vector4d quadVector) {
    return VelroraSDKJNI.VelroraWorldPOI_getJsonSerializationForQuaternion__SWIG_1(Vector4d.getCPtr(quadVector), quadVector);
  }

  public static String getJsonSerializationForLLACoordinate(LLACoordinate value) {
    return VelroraSDKJNI.VelroraWorldPOI_getJsonSerializationForLLACoordinate(LLACoordinate.getCPtr(value), value);
  }

  /**
   * Static lookup by the enum's integer code, usable without any POI instance.
   */
  public static String stringForParameter(ObjectParameter value) {
    return VelroraSDKJNI.VelroraWorldPOI_stringForParameter(value.swigValue());
  }

  /**
   * A static overload that works on any RequestParameterMap with a String key instead of an
   * ObjectParameter, so no POI instance is needed; a null map becomes a zero handle.
   */
  public static void setParameter(RequestParameterMap parameterMap, String aParameterKey, String aValue) {
    VelroraSDKJNI.VelroraWorldPOI_setParameter__SWIG_1(RequestParameterMap.getCPtr(parameterMap), parameterMap, aParameterKey, aValue);
  }

  public static String getParameter(RequestParameterMap parameterMap, String parameterKey) {
    return VelroraSDKJNI.VelroraWorldPOI_getParameter__SWIG_1(RequestParameterMap.getCPtr(parameterMap), parameterMap, parameterKey);
  }

  public boolean hasParameter(ObjectParameter aParameterKey) {
    return VelroraSDKJNI.VelroraWorldPOI_hasParameter(swigCPtr, this, aParameterKey.swigValue());
  }

  public void addObjectButton(ObjectButton objectButton) {
    VelroraSDKJNI.VelroraWorldPOI_addObjectButton(swigCPtr, this, ObjectButton.getCPtr(objectButton), objectButton);
  }

  public String getARELParameter(String aParameterName) {
    return VelroraSDKJNI.VelroraWorldPOI_getARELParameter(swigCPtr, this, aParameterName);
  }

  public boolean isARELParameterSet(String aParameterName) {
    return VelroraSDKJNI.VelroraWorldPOI_isARELParameterSet(swigCPtr, this, aParameterName);
  }

  /**
   * Asks native code to recompute; no result is stored in Java, so visibility queries made
   * afterwards read the native state.
   */
  public void recalculateDistanceVisibility() {
    VelroraSDKJNI.VelroraWorldPOI_recalculateDistanceVisibility(swigCPtr, this);
  }

  /**
   * Overrides Object.toString with text from native code, so printing or logging a wrapper calls
   * into native code; after delete() the call receives a zero handle.
   */
  public String toString() {
    return VelroraSDKJNI.VelroraWorldPOI_toString(swigCPtr, this);
  }

  /**
   * The new wrapper owns the native object built from other's handle, whatever other's ownership
   * flag is; a null other passes a zero handle.
   */
  public VelroraWorldPOI(VelroraWorldPOI other) {
    this(VelroraSDKJNI.new_VelroraWorldPOI__SWIG_1(VelroraWorldPOI.getCPtr(other), other), true);
  }

}
