package com.jalviro.earthquakealert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;
import com.jalviro.controls.OverlayFrame;

import java.util.ArrayList;

/**
 * Map overlay that circles one quake and pins an OverlayFrame balloon at it, rebuilt on each draw.
 */
public class EarthQuakeOverlay<Item extends OverlayItem> extends Overlay {
	Location location;
	private Context context;
	private Context context2;
	ArrayList<GeoPoint> quakeLocations;
	Bitmap markerBitmap; 
	private String[] splitAddress;
	private OverlayFrame<Item> overlayFrame;
	private Item currentFocusedItem;
	private MapView mapView;
	String magnitude;
	Bitmap bmpNew;
	// Dialog value, can be anything
	private static final int QUAKE_DIALOG = 1;
	String address;
	private String link;
	public EarthQuakeOverlay(Drawable marker, Location loc, Double selectedMagnitude,
			String details, Bitmap bmp, String quakeLink,Context context,MapView mapView) {
		location = loc;
		// selectedMagnitude must not be null; a Double renders as e.g. "4.5".
		magnitude=selectedMagnitude.toString();
		address = details;
		link = quakeLink;
		quakeLocations = new ArrayList<GeoPoint>();
		
		bmpNew = bmp;
		this.mapView = mapView;
		
	}
	
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {

    int rad = 10;

    mapView.setReticleDrawMode(MapView.ReticleDrawMode.DRAW_RETICLE_OVER);
    // The map's context is captured on draw; the balloon and the touch handler depend on it, so
    // draw must run before either.
    context = mapView.getContext();

    Projection projection = mapView.getProjection();

         // Degrees to microdegrees for GeoPoint, as in EarthQuakeMap.
         Double  lat= (location.getLatitude())*1e6;
         Double   lng= location.getLongitude()*1e6;

        GeoPoint mypoint = new GeoPoint(lat.intValue(),lng.intValue());
        	   
        Point myPoint = new Point();
        projection.toPixels(mypoint, myPoint);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
       	  // This colour is overwritten by setARGB below; the circle is drawn opaque red.
       	  paint.setColor(0x30000000);
       	  paint.setStyle(Paint.Style.FILL);

             paint.setTextSize(30);

             paint.setStrokeWidth(5);

               paint.setARGB(255, 255, 0, 0);

             paint.setStyle(Paint.Style.STROKE);
             canvas.drawCircle(myPoint.x, myPoint.y, rad, paint);
             Paint backPaint = new Paint();

             backPaint.setARGB(255, 255, 255, 255);

             backPaint.setAntiAlias(true);

             int stringLength = address.length();
             
            		 // The comma-split pieces become the balloon's details; OverlayFrame shows
            		 // only pieces 1 and 2.
            		 splitAddress = address.split(",");
             if (stringLength>=10)
             {
            	 int backgroundWidth = stringLength*9;
             }
             
            // Called on every draw pass, including the shadow pass.
            createAndDisplayBalloonOverlay(mypoint);
           
    }
    
    
    // A tap on the map asks the map activity to show its details dialog.
    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        ((Activity) mapView.getContext()).showDialog(QUAKE_DIALOG);
        return true;
    }

    private OverlayFrame<Item> createOverlayFrame(Context context, String[] details, String quakeMagnitude){
		return new OverlayFrame<Item>(context ,5, details, quakeMagnitude);
	}
	
	
	
	 /**
	 * returns overlayFrame
	 * @return the balloon frame, or null if it has not been created yet
	 */
	public OverlayFrame<Item> getOverlayFrame() {
		return overlayFrame;
	}
	
	
	 /**
	 * create and show balloon
	 * @param balloonMapPoint
	 */
	private void createAndDisplayBalloonOverlay(GeoPoint balloonMapPoint) {
		// check if overlay is not null
		if (overlayFrame == null) {
			overlayFrame = createOverlayFrame(context, splitAddress, magnitude);
		}
		
		// check if overlay was created
		if (overlayFrame != null) {
			overlayFrame.setData();
			overlayFrame.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View touchedView, MotionEvent event) {
								// link must be a parsable URI with a handler, or startActivity
								// throws. Only a tap, the finger lifted, launches it; the balloon
								// consumes its touches.
								if (event.getAction() == MotionEvent.ACTION_UP) {
								Intent quakeDetails=new Intent(Intent.ACTION_VIEW,
							            Uri.parse(link));
					
							context.startActivity(quakeDetails);
								}
				return true;
				}
			});
		} 
		// create the layout parameters for the overlay
		MapView.LayoutParams params = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, balloonMapPoint,
				MapView.LayoutParams.BOTTOM_CENTER);
		// set the mode of operation for the overlay
		params.mode = MapView.LayoutParams.MODE_MAP;
		// set the overlay with created parameters
		overlayFrame.setLayoutParams(params);
		// add the overlay to the map
		if (mapView.getChildCount() != 0)
		{
			mapView.removeAllViews();
		}
		mapView.addView(overlayFrame, params);
	}
}
