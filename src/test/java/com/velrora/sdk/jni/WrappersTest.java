/*
 * Plain JUnit tests of the JNI wrapper classes, run without Robolectric. They cover POI storage in
 * vectors and maps, and tracking-state conversions. They also cover search and event request URIs,
 * their XML answers parsed into POIs and return codes, and distance-based visibility. Billboard
 * groups and the passing of POI properties to a geometry are tested too. Geometries and groups are
 * made over handles that VelroraSDKJNI.newHandle creates around Java records.
 */
package com.velrora.sdk.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WrappersTest {

	private static VelroraWorldPOI poi(String pid, double lat, double lon) {
		VelroraWorldPOI poi = new VelroraWorldPOI();
		poi.setPid(pid);
		poi.setLocation(new LLACoordinate(lat, lon, 5, 1));
		return poi;
	}

	@Test
	public void poiInVectorAndMapReadsBackItsPidAndLocation() {
		VelroraWorldPOI poi = poi("7_cafe", 48.1, 11.5);
		poi.setChannelID(7);
		POIVector vector = new POIVector();
		vector.add(poi);
		VelroraWorldPOIMap map = new VelroraWorldPOIMap();
		map.set("cafe", poi);
		// The pid is renamed after storing; the loop below expects both stored copies to keep
		// "7_cafe".
		poi.setPid("changed later");

		for (VelroraWorldPOI stored : new VelroraWorldPOI[] { vector.get(0), map.get("cafe") }) {
			assertEquals("7_cafe", stored.getPid());
			assertEquals(48.1, stored.getLocation().getLatitude(), 0);
			assertEquals(11.5, stored.getLocation().getLongitude(), 0);
			// The name without prefix drops the "7_" in front, leaving "cafe".
			assertEquals("cafe", stored.getPOIIDWithoutPrefix());
		}
		assertEquals(1, vector.size());
		assertTrue(map.has_key("cafe"));
		map.del("cafe");
		assertTrue(map.empty());
		// get on a missing key throws IndexOutOfBoundsException instead of returning null.
		try {
			map.get("cafe");
			assertTrue("a missing key throws", false);
		} catch (IndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void trackingStateConvertsToItsStringAndBack() {
		for (ETRACKING_STATE state : ETRACKING_STATE.values())
			assertEquals(state, TrackingState.stringToTrackingState(TrackingState.trackingStateToString(state)));
		assertEquals("FOUND", TrackingState.trackingStateToString(ETRACKING_STATE.ETS_FOUND));

		// success is an out parameter: each call sets its one element to false for an unknown name
		// or number and to true when it converts.
		boolean[] success = { true };
		assertEquals(ETRACKING_STATE.ETS_UNKNOWN, TrackingState.stringToTrackingState("SLEEPING", success));
		assertFalse(success[0]);
		assertEquals(ETRACKING_STATE.ETS_UNKNOWN, TrackingState.intToTrackingState(42, success));
		assertFalse(success[0]);
		// 3 is a known state, ETS_LOST, so success goes back to true.
		assertEquals(ETRACKING_STATE.ETS_LOST, TrackingState.intToTrackingState(3, success));
		assertTrue(success[0]);
	}

	@Test
	public void searchRequestBuildsItsUriAndReadsTheAnswer() {
		VelroraWorldRequestPOIsSearch request = new VelroraWorldRequestPOIsSearch();
		request.setChannel(5);
		request.addChannel(6);
		// Adding 6 and removing 5 leaves only channel 6 in the cids query, and the perimeter of
		// 300 appears as p=300.
		request.removeChannel(5);
		request.setPerimeter(300);
		assertEquals(6, request.getChannelID());
		assertTrue(request.getRequestURI(), request.getRequestURI().startsWith("/pois/search/?cids=6&"));
		assertTrue(request.getRequestURI().contains("&p=300"));

		String xml = "<results channel='6'><poi id='6_a' lat='1.5' lon='2.5'><param name='title'>Fountain</param></poi></results>";
		// A 200 with well-formed XML gives a POI with its id, title parameter and location, and
		// the channel from the results element.
		assertEquals(ASWorldReturnCode.AS_WORLD_API_SUCCESS.swigValue(), request.handleResponse(xml, 200));
		VelroraWorldPOI found = request.getResult().getObjects().get(0);
		assertEquals("6_a", found.getPid());
		assertEquals("Fountain", found.getTitle());
		assertEquals(2.5, found.getLocation().getLongitude(), 0);
		assertEquals(6, request.getResult().getChannelID());

		// 500 gives the HTTP error code, 403 the unregistered user agent, and a cut-off document
		// with 200 a parse error.
		assertEquals(ASWorldReturnCode.AS_WORLD_API_HTTP_ERROR.swigValue(), request.handleResponse(xml, 500));
		assertEquals(ASWorldReturnCode.AS_WORLD_API_USER_AGENT_NOT_REGISTERED.swigValue(), request.handleResponse(xml, 403));
		assertEquals(ASWorldReturnCode.AS_WORLD_API_PARSE_ERROR.swigValue(), request.handleResponse("<results>", 200));
	}

	@Test
	public void distanceLimitsDecideVisibility() {
		VelroraWorldPOI poi = poi("far", 0.01, 0);
		poi.setCurrentPosition(new LLACoordinate(0, 0, 0, 1));
		// 0.01° of latitude from 0,0 is about 1112 m, checked within 1 m.
		assertEquals(1112, poi.getCurrentDistance(), 1);
		// A 500 m maximum is below 1112 m, so the POI is hidden both in view and on the radar;
		// with a maximum of 0 and a current limit of 2000 m it shows again.
		poi.setMaxDistance(500);
		poi.recalculateDistanceVisibility();
		assertFalse(poi.isVisible());
		assertFalse(poi.isVisibleOnRadar());
		poi.setMaxDistance(0);
		poi.setCurrentDistanceLimit(2000);
		poi.recalculateDistanceVisibility();
		assertTrue(poi.isVisible());
	}

	@Test
	public void billboardGroupHoldsEachGeometryOnce() {
		IBillboardGroup group = new IBillboardGroup(VelroraSDKJNI.newHandle(new VelroraSDKJNI.Rec()), true);
		IGeometry geometry = new IGeometry(VelroraSDKJNI.newHandle(new IGeometry.Model("sign.zip")), true);
		// addBillboard returns false for a geometry already in the group, and removeBillboard
		// returns false for one not in it.
		assertTrue(group.addBillboard(geometry));
		assertFalse(group.addBillboard(geometry));
		assertEquals("sign.zip", group.getBillboards().get(0).getFilePath());
		assertTrue(group.removeBillboard(geometry));
		assertFalse(group.removeBillboard(geometry));
		assertEquals(0, group.getBillboards().size());
	}

	@Test
	public void eventAndVisualSearchRequestsCarryTheirInput() {
		VelroraWorldRequestPOIsEvent event = new VelroraWorldRequestPOIsEvent();
		event.setPOIID("7 cafe");
		event.setEventType(VelroraWorldEvent.AS_VelroraWorldEvent_ROUTE);
		assertEquals(VelroraWorldRequestType.AS_VelroraWorldRequestType_POI_EVENT, event.getCommand());
		// ROUTE is sent as type=2, and the space in the POI id is encoded as "+".
		assertTrue(event.getRequestURI(), event.getRequestURI().startsWith("/pois/event/?poi=7+cafe&type=2&"));

		VelroraWorldRequestPOIsVisualSearch search = new VelroraWorldRequestPOIsVisualSearch();
		assertEquals(null, search.getImageBuffer());
		byte[] pixels = { 9, 8, 7 };
		search.setImage(new ByteBuffer(pixels));
		// Changing the caller's array after setImage leaves the stored buffer at 9, as the next
		// line checks.
		pixels[0] = 0;
		assertEquals(9, search.getImageBuffer().getBuffer()[0]);
		assertEquals(VelroraWorldRequestType.AS_VelroraWorldRequestType_POI_VISUAL_SEARCH, search.getCommand());
	}

	@Test
	public void poiPropertiesReachItsGeometry() {
		IGeometry geometry = new IGeometry(VelroraSDKJNI.newHandle(new IGeometry.Model("cafe.md2")), true);
		VelroraWorldPOI poi = poi("cafe", 0.01, 0);
		poi.setGeometry(geometry);
		poi.setTranslation(new Vector3d(1, 2, 3));
		poi.setCurrentPosition(new LLACoordinate(0, 0, 0, 1));
		poi.setMaxDistance(500);
		poi.recalculateDistanceVisibility();
		// Pushes the POI's properties to the geometry: its y translation of 2 arrives, and the 500
		// m limit, short of about 1112 m, hides it.
		poi.applyPropertiesToUnifeyeMobileGeometry();
		assertEquals(2, geometry.getTranslation().getY(), 0);
		assertFalse(geometry.isVisible());

		// A screen-anchored POI turns a quarter with each quarter turn of the screen.
		poi.setScreenAnchor(1);
		poi.updatePropertiesToUnifeyeMobileGeometry(ESCREEN_ROTATION.ESCREEN_ROTATION_90);
		assertEquals(Math.PI / 2, geometry.getRotation().getEulerAngleRadians().getZ(), 1e-6);
	}
}
