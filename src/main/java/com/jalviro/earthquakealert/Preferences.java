/*
 * Lets the user pick a minimum magnitude, country and date range from three spinners and toggle
 * auto-update, keeping each choice in the default SharedPreferences. Each spinner stores its
 * selected position, an index into the magnitude, country or date string array, not the shown
 * text, so readers must map the int back through the same array. Tick saves and returns RESULT_OK.
 * Cancel returns RESULT_CANCELED and writes nothing.
 */
package com.jalviro.earthquakealert;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

public class Preferences extends Activity
{
	
	/**
	 * Key names for the default preferences. The magnitude, country and date keys hold ints, and
	 * auto-update holds a boolean.
	 */
	public static final String PREF_MIN_MAGNITUDE = "PREF_MIN_MAGNITUDE";
	public static final String PREF_AUTO_UPDATE = "PREF_AUTO_UPDATE";
	public static final String PREF_DATE = "PREF_DATE";
	public static final String PREF_COUNTRY = "PREF_COUNTRY";
	public static final String PREF_FIRSTLOGIN = "PREF_FIRSTLOGIN"; 
	// Base address of the quake feed; the string resource quake_feed holds the default.
	public static final String PREF_FEED_URL = "PREF_FEED_URL";
	
	SharedPreferences prefs;
	Spinner magSpinner, dateSpinner, countrySpinner;
	CheckBox autoNotify;
	Button ok, cancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preference);
				
		magSpinner = (Spinner)findViewById(R.id.magspinner);
		dateSpinner = (Spinner)findViewById(R.id.datespinner);
		countrySpinner = (Spinner)findViewById(R.id.countryspinner);
		autoNotify = (CheckBox)findViewById(R.id.autoupdate);
		
		//set the contents of the spinner controls
		populate();
		//get instance of shared preferences from current context
		Context appContext = this.getApplicationContext();
		// prefs is assigned before updateUIFromPreference reads it. The spinners were populated
		// first, so setSelection has items to select.
		this.prefs= PreferenceManager.getDefaultSharedPreferences(appContext);
		//get the values stored in the shared preference and set it as initial value		
		updateUIFromPreference();
		
		ok = (Button)findViewById(R.id.tick);
		ok.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// Saving happens before setResult and finish, so a caller handling the result
					// already sees the new values.
					savePreferences();
					Preferences.this.setResult(RESULT_OK);
					Preferences.this.finish();
				}
			});
		
		cancel = (Button)findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Preferences.this.setResult(RESULT_CANCELED);
				Preferences.this.finish();
				
			}
		});
		
	}
		
	private void savePreferences() {
		int minmagIndex, countryIndex, dateIndex;
		boolean isAutoUpdate;
		minmagIndex = magSpinner.getSelectedItemPosition();
		countryIndex = countrySpinner.getSelectedItemPosition();
		dateIndex = dateSpinner.getSelectedItemPosition();
		isAutoUpdate = autoNotify.isChecked();
		
		// commit writes synchronously before returning. For example, choosing the third magnitude
		// entry stores 2 under PREF_MIN_MAGNITUDE.
		SharedPreferences.Editor editor = prefs .edit();
		editor.putBoolean(PREF_AUTO_UPDATE, isAutoUpdate);
		editor.putInt(PREF_MIN_MAGNITUDE,minmagIndex);
		editor.putInt(PREF_COUNTRY,countryIndex);
		editor.putInt(PREF_DATE,dateIndex);
		editor.commit();
	}
	
	private void updateUIFromPreference() {
		boolean isAutoUpdate;
		int minmagIndex, countryIndex, dateIndex;
		//get checkbox and index values from shared preferences.
		isAutoUpdate = this.prefs.getBoolean(PREF_AUTO_UPDATE, false);
		// With nothing saved yet, each spinner falls back to its first entry and the checkbox to
		// unchecked.
		minmagIndex= this.prefs.getInt(PREF_MIN_MAGNITUDE, 0);
		countryIndex= this.prefs.getInt(PREF_COUNTRY, 0);
		dateIndex= this.prefs.getInt(PREF_DATE, 0);
		
		//assign the values obtained from shared preferences to spinner controls
		magSpinner.setSelection(minmagIndex);
		countrySpinner.setSelection(countryIndex);
		dateSpinner.setSelection(dateIndex);
		autoNotify.setChecked(isAutoUpdate);
		
		
	}
	
	private void populate()
	{	
		// Each spinner's entries come from a string-array resource. The order there defines what
		// every stored index means, so reordering it changes the meaning of saved settings.
		ArrayAdapter<CharSequence>magAdapter = ArrayAdapter.createFromResource(this, R.array.magnitude, android.R.layout.simple_spinner_item);
		magAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		magSpinner.setAdapter(magAdapter);
	
		ArrayAdapter<CharSequence>countryAdapter = ArrayAdapter.createFromResource(this, R.array.country, android.R.layout.simple_spinner_item);		
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countrySpinner.setAdapter(countryAdapter);
		
		ArrayAdapter<CharSequence>dateAdapter = ArrayAdapter.createFromResource(this, R.array.date, android.R.layout.simple_spinner_item);		
		dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setAdapter(dateAdapter);
	}

	
	
}
