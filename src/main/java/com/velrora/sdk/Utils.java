/*
 * Converts metric offsets into latitude and longitude on a sphere. It uses the great-circle
 * destination formula with a fixed radius of 6371009 m.
 */
package com.velrora.sdk;

import com.velrora.sdk.jni.LLACoordinate;

public class Utils {
	private static final double EARTHS_RADIUS = 6371009.0;

	/**
	 * y moves north along heading 0 and sets only the latitude. x moves east along heading 90 and
	 * sets only the longitude. Negative values move south or west.
	 */
	public static LLACoordinate convertLLaandTranslationToLLA(double lat, double lon, double x, double y)
	{
	  double targetLat;
	  double targetLon;
	  targetLat = getTargetLLA(lat, lon, 0, y)[0];
	  targetLon = getTargetLLA(lat, lon, 90, x)[1];

	  return new LLACoordinate(targetLat, targetLon, 0.0, 1.0);
	}

	/**
	 * Heading is in degrees clockwise from north and distance is in metres. Example: from latitude
	 * 0 with heading 0 and distance 111195 m, the angle is π/180, so the new latitude is 1°.
	 */
	public static double[] getTargetLLA(double startLat, double startLon, double heading, double distance) {

	    double newLatitude;
	    double newLongitude;

	    startLat = startLat * (Math.PI/180);

	    startLon = startLon * (Math.PI/180);

	    heading = heading * (Math.PI/180);

	    newLatitude = Math.asin(Math.sin(startLat) * Math.cos(distance/EARTHS_RADIUS) + Math.cos(startLat) * Math.sin(distance/EARTHS_RADIUS) * Math.cos(heading));

	    // Adding π, taking the remainder modulo 2π, then subtracting π wraps the longitude back
	    // into the range around ±180°.
	    newLongitude = ( startLon + Math.atan2(Math.sin(heading) * Math.sin(distance/EARTHS_RADIUS) * Math.cos(startLat), Math.cos(distance/EARTHS_RADIUS) - Math.sin(startLat) * Math.sin(newLatitude)) + Math.PI ) % (2 * Math.PI) - Math.PI;

	    newLatitude = newLatitude * (180/Math.PI);
	    newLongitude = newLongitude * (180/Math.PI);
	    return new double[] {newLatitude, newLongitude};
	}
}
