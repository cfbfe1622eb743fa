/*
 * Supplies list rows for quakes from three parallel arrays indexed by row position: magnitude text
 * with a colour band, the place with its first letter capitalised, and a formatted time. The row
 * count comes from the magnitude array passed to the superclass, so the place and time arrays must
 * be at least as long.
 */
package com.jalviro.earthquakealert;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalviro.utility.Utility;

import java.util.Date;

public class EarthListAdapter extends ArrayAdapter<String>{
 	private final Activity context; 
 	private final String[] magnitudeForListView; 
 	private final String[] placeForListView; 
 	Date[] timeForListView; 
 	

 	public EarthListAdapter(EarthQuakeAlertActivity context, String[] magnitude, String[] place, Date[] earthQuakeTime) { 
 	super(context, R.layout.row, magnitude); 
 	this.context = context; 
 	this.magnitudeForListView = magnitude; 
 	this.placeForListView = place; 
 	this.timeForListView = earthQuakeTime; 
 	
 	} 

 	@Override 
 	public View getView(int position, View view, ViewGroup parent) { 
 		
 		LayoutInflater inflater = context.getLayoutInflater(); 
 		View rowView= inflater.inflate(R.layout.row, null, true); 
 		TextView txtTitle = (TextView) rowView.findViewById(R.id.column1); 
 		TextView placeTextView = (TextView) rowView.findViewById(R.id.column2);
 		TextView earthQuakeTimeTextVIew = (TextView) rowView.findViewById(R.id.column3); 
 		
 		txtTitle.setText(magnitudeForListView[position]); 
        // Magnitude strings must parse as floats or this throws. For example, 5.2 gets red, 3.0
        // the mid green and 0.7 the lighter green.
        float checkMagnitude = Float.parseFloat(magnitudeForListView[position]);
        
        //change color based on pre-defined params
        if (checkMagnitude >=5)
			txtTitle.setBackgroundColor(Color.RED);
		
		else if ((checkMagnitude >=1) && (checkMagnitude<5))
			txtTitle.setBackgroundColor(Color.parseColor("#9ACD32"));
		
		else if(checkMagnitude <1)
			txtTitle.setBackgroundColor(Color.parseColor("#ADFF2F"));
		
		// Passes the Date as epoch milliseconds to Utility. Each place entry must be non-empty,
		// since the capitalising substring(0, 1) below throws on an empty string.
		String earthQuakeTimeString = Utility.convertDateLongToString(context, timeForListView[position].getTime());
		//combine the capitalised first letter with the rest of the place
		placeTextView.setText(placeForListView[position].substring(0, 1).toUpperCase() + placeForListView[position].substring(1));
		
		earthQuakeTimeTextVIew.setText(earthQuakeTimeString);

 	return rowView; 
 	} 

	
}
