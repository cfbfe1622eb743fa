/*
 * Shows one earthquake on a satellite map. onCreate reads the quake's location, magnitude, address
 * details, date and link from the launching intent, centres the map on it and adds an
 * EarthQuakeOverlay, which draws the marker and balloon. A tap on the overlay calls
 * showDialog(QUAKE_DIALOG) on this activity, so onCreateDialog builds the dialog once and
 * onPrepareDialog refills it before each showing from the fields onCreate stored. Two banner ads
 * load at creation and are destroyed with the activity.
 */
package com.jalviro.earthquakealert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EarthQuakeMap extends MapActivity
{
	
	MapController mapController;
	
	Location loc;
	ArrayList<Quake> earthquakes = new ArrayList<Quake>();
	private AdView adview;
	private AdView adview1;
	Date date;
	/**
	 * Read with getDouble, so a missing extra becomes 0.0 rather than null.
	 */
	Double selectedMagnitude;
	String link;
	// Dialog value, can be anything
	private static final int QUAKE_DIALOG = 1;
	String addressDetails;
	private Context context;
	Quake quakeLoc;
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
		setContentView(R.layout.earthmap);
		context = getBaseContext();
		adview=(AdView)this.findViewById(R.id.adview1);
        adview.loadAd(new AdRequest.Builder().build());
        
        adview1=(AdView)this.findViewById(R.id.adview4);
        adview1.loadAd(new AdRequest.Builder().build());
       
		MapView mapView = (MapView) findViewById(R.id.mapview);
		mapController = mapView.getController();
		
		Bundle extras = getIntent().getExtras();
		// Without extras the map and ads still appear, but no overlay is added and the dialog
		// fields stay null.
		if (extras != null) 
		{
			
			// The location extra must be present, because its coordinates are read below to centre
			// the map.
			loc = (Location)extras.get("name");
			selectedMagnitude = extras.getDouble("SelectedMagnitude");
			addressDetails = extras.getString("Details");
					
			date = (Date) extras.get("date");
			link = extras.getString("link");
			
			//Get the bitmap to paint over
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pino);
			
			//Drawable passed to the overlay constructor
	        Drawable drawable = this.getResources().getDrawable(R.drawable.ic_any);
		
			EarthQuakeOverlay earthquakeOverlay = new EarthQuakeOverlay(drawable, loc, selectedMagnitude,
						addressDetails, bmp, link, context, mapView);
			mapView.setSatellite(true);
			mapView.setStreetView(true);
			mapView.setBuiltInZoomControls(true);
			mapController.setZoom(5);
			
		
		// GeoPoint takes integer microdegrees, so a latitude of 37.5 becomes 37500000. intValue
		// drops any fraction beyond six decimal places.
		Double  lat= (loc.getLatitude())*1e6;
		Double   lng= loc.getLongitude()*1e6;
		GeoPoint mypoint = new GeoPoint(lat.intValue(),lng.intValue());
		
		mapController.animateTo(mypoint);
		
// add the overlay to mapview
	  mapView.getOverlays().add(earthquakeOverlay);
		}
	}
		
	   @Override
       protected Dialog onCreateDialog(int id) {
               AlertDialog dialog = null;
               // Only QUAKE_DIALOG is built here. Any other id returns null, so no dialog is
               // created for it.
               switch(id) {
                       case QUAKE_DIALOG:
                               LayoutInflater factory = LayoutInflater.from(this);
                               final View textEntryView = factory.inflate(R.layout.quake_details, null);
                              
                               AlertDialog.Builder builder = new AlertDialog.Builder(this);
                               builder.setTitle("QuakeTime");
                               builder.setView(textEntryView);
                               
                               dialog = builder.create();
                               // Installs the view now: a host may prepare a dialog before its
                               // own creation runs.
                               dialog.create();
                             
                       break;
                     default:
                             break;
               }
               return dialog;
       }
      
       @Override
       protected void onPrepareDialog(int id, Dialog dialog) {
               switch(id) {
                       case QUAKE_DIALOG:
                    	   
                    	   // The title reads as day/month/year, the word at, 24-hour time and the
                    	   // time-zone name, using the default time zone.
                    	   final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy 'at' HH:mm z");
                    	   
                    	   String quakeDate = sdf.format(date);
                    	    
                           // Concatenating the Double gives text such as Magnitude 4.5.
                           String quakeMagnitude = "Magnitude "+selectedMagnitude;
                        
                           AlertDialog alertDialog = (AlertDialog) dialog;
                           
                          // Replaces the fixed QuakeTime title set in onCreateDialog.
                          alertDialog.setTitle(quakeDate);
                           
                           	   // These lookups succeed only because onCreateDialog created
                           	   // the dialog with quake_details as its view.
                           	   TextView magValue = (TextView) alertDialog.findViewById(R.id.quakeMagnitude);
                               TextView addressValue = (TextView) alertDialog.findViewById(R.id.quakeAddress);
                               TextView linkValue = (TextView) alertDialog.findViewById(R.id.quakeDetailsTextView);
                              
                               magValue.setText(quakeMagnitude);
                               addressValue.setText(addressDetails);
                               linkValue.setText(link);
                           
                   break;
                    default:
                      break;
               }
       }
     

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both ad views are released when the activity ends. They are always present here, because
		// the ads load before the extras check in onCreate.
		adview.destroy();
		adview1.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
