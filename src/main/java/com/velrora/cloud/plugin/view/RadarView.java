/*
 * An ImageView that draws nearby points of interest as dots on a radar background and turns the
 * picture to follow the compass heading. Callers set a background, feed the device position
 * through updateCurrentLocation, and add or remove POIs. Each change to the POI set redraws the
 * dots onto a fresh copy of the background in updateRadar. updateOrientation only stores the
 * negated heading and invalidates, and onDraw applies that rotation about the view's center. Dots
 * are scaled so the farthest POI lands near the image edge.
 */
package com.velrora.cloud.plugin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.velrora.cloud.plugin.VelroraCloudPlugin;
import com.velrora.sdk.jni.LLACoordinate;
import com.velrora.sdk.jni.VelroraWorldPOI;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class RadarView extends ImageView
{
    private Bitmap mRadarImage = null;
    /**
     * Owned by this view. It is recycled and replaced on each updateRadar, and recycled again by
     * removeAllObjects and recycle.
     */
    private Bitmap mRadarImageAugmented = null;
    
    private float mPreviousCompass = 0;
    
    /**
     * Keyed by POI id, so adding a POI whose id is already present replaces its position.
     */
    private HashMap<String, Location> mObjects = new HashMap<String, Location>();
    
    private LLACoordinate mCurrentLocation = null;
    
    Paint mPaint = new Paint();
    
	public RadarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
        this.mPaint.setColor(0xffffd200);
        this.mPaint.setStyle(Paint.Style.FILL);
	}
	
	public void setBackgroundImage(Bitmap bitmap)
	{
		mRadarImage = bitmap;
	}
	
	public void setBackgroundImage(int assetId)
	{
		mRadarImage = BitmapFactory.decodeResource(this.getResources(), assetId);
	}

    public void updateOrientation (float heading)
    {            
    	// Negated so that onDraw turns the image against the device heading; a heading of 90 gives
    	// a rotation of -90 degrees.
    	mPreviousCompass = -(heading);
    	
        invalidate();
    }
    
    public void updateCurrentLocation(LLACoordinate lla)
    {
    	// The radar is not redrawn here. Dots move only on the next addPOI, removePOI or
    	// updateRadar call.
    	if ( mCurrentLocation != null )
    	{
    		mCurrentLocation.delete();
    		mCurrentLocation = null;
    	}

    	mCurrentLocation = new LLACoordinate(lla);
    }

    public void removeAllObjects()
    {
    	mObjects.clear();
    	
		if (mRadarImage != null)
			setImageBitmap(mRadarImage);
		
		if (mRadarImageAugmented != null)
		{
			mRadarImageAugmented.recycle();
			mRadarImageAugmented = null;
		}
    }
    
    public void addPOI(VelroraWorldPOI poi)
    {
    	// Only the latitude and longitude of this Location are used when distances are computed.
    	Location osmObject = new Location("");
    	
    	osmObject.setAltitude(poi.getLocation().getAltitude());
    	osmObject.setLatitude(poi.getLocation().getLatitude());
    	osmObject.setLongitude(poi.getLocation().getLongitude());
    	
    	mObjects.put(poi.getPid(), osmObject);
    	
        updateRadar();
    }
    
    public void removePOI(String id)
    {
    	if ( mObjects.remove(id) != null )
    	{
    		updateRadar();
    	}
    }
    
    public void updateRadar()
    {
    	try 
    	{
    		// Without both a background and a current location nothing is drawn, and the image on
    		// screen is left as it is.
    		if (mRadarImage != null && mCurrentLocation != null)
    		{
    			setImageBitmap(mRadarImage);
    			
    			if (mRadarImageAugmented != null)
    			{
    				mRadarImageAugmented.recycle();
    				mRadarImageAugmented = null;
    			}
    				
    			// A mutable ARGB_8888 copy is needed because a bitmap decoded from a resource may
    			// be immutable, and a Canvas can only draw into a mutable bitmap.
    			mRadarImageAugmented = mRadarImage.copy (Bitmap.Config.ARGB_8888, true);
    			
        		Canvas canvas = new Canvas (mRadarImageAugmented);
        		
	            float retLocation[] = new float[3];
	            
	            float distances[] = new float[mObjects.size()];
	            float azimuth[] = new float[mObjects.size()];
	            float absoluteMaximumDistance = -1000000;
	            float absoluteMinimumDistance = 1000000000;
	            int i=0;
	            
	            Collection<Location> collection = mObjects.values();
	            
	            for(Iterator<Location> iterator = collection.iterator(); iterator.hasNext();) 
	            {
	            	Location location = iterator.next();
	            	// distanceBetween fills index 0 with the distance in meters, index 1 with the
	            	// initial bearing and index 2 with the final bearing in degrees. Here the
	            	// distance is rounded to whole meters and the final bearing is used.
	            	Location.distanceBetween(
	            			mCurrentLocation.getLatitude(),
	                		mCurrentLocation.getLongitude(), 
	                		location.getLatitude(), 
	                		location.getLongitude(), 
	                		retLocation);
	            	distances[i] = Math.round(retLocation[0]);
	            	azimuth[i] = retLocation[2];
	            	absoluteMaximumDistance = (distances[i] > absoluteMaximumDistance) ? distances[i] : absoluteMaximumDistance;
	            	absoluteMinimumDistance = (distances[i] < absoluteMinimumDistance) ? distances[i] : absoluteMinimumDistance;
	            	i++;
	            } 
	            
	            // Integer division: for a 108-pixel-wide image, (108 - 8) / 2 gives a diameter of
	            // 50, the pixel offset from the center at which the farthest POI is drawn.
	            float diameter = (mRadarImage.getWidth() - 8) / 2;
	            float ratio = 0;
	            
	            // If the farthest POI is 0 meters away, ratio stays 0 and every dot lands on the
	            // center.
	            if (absoluteMaximumDistance > 0)
	            	ratio = diameter / absoluteMaximumDistance; 
	            	
	            for (i=0; i < collection.size(); i++)
	            {
	            	// Bearing runs clockwise from north, and cos(180 + a) equals -cos(a), so a
	            	// northward POI gets a negative y and its dot moves up. For example, a POI 200
	            	// m due east, with the farthest POI at 400 m and a diameter of 50, gives ratio
	            	// 0.125, x = 25 and y = 0.
	            	float x = (float) (distances[i] * ratio * Math.sin(Math.toRadians(azimuth[i])));
	            	float y = (float) (distances[i] * ratio * Math.cos(Math.toRadians(180 + azimuth[i])));
	            	
	            	canvas.drawCircle (
	            			x + mRadarImageAugmented.getWidth()/2, 
	            			y + mRadarImageAugmented.getHeight()/2, 
							2, 
							mPaint);
	            }

	            setImageBitmap(mRadarImageAugmented);
    		}
    	}
    	catch (Exception e)
    	{
    		// Any exception is logged, and the last image set stays on screen.
    		VelroraCloudPlugin.log(Log.ERROR, "Error updating radar: " + e.getMessage());
	    }
    }
    
	/**
	 * Recycles both bitmaps without clearing the fields. Call it only once the view will no longer
	 * be drawn or updated.
	 */
	public void recycle()
	{
		if (mRadarImage != null)
			mRadarImage.recycle();
		if (mRadarImageAugmented != null)
			mRadarImageAugmented.recycle();
	}

    @Override
    protected void onDraw(Canvas canvas) 
    {
        canvas.save();
        
        Matrix matrix = new Matrix();
        // super.onDraw is not called, so ImageView's scaling is bypassed and the bitmap is drawn
        // at its pixel size from the top-left, rotated about the view's center.
        matrix.setRotate (mPreviousCompass, getWidth() / 2 ,getHeight() / 2);
        
        
		if (mRadarImageAugmented != null)
			canvas.drawBitmap (mRadarImageAugmented, matrix, new Paint());
		else if (mRadarImage != null)
			canvas.drawBitmap (mRadarImage, matrix, new Paint());
		
        canvas.restore();
    }
}
