package com.jalviro.earthquakealert;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;

/**
 * Reads the GeoJSON summary feed that the saved settings choose; the feed lists its quakes newest
 * first.
 */
public final class EarthQuakeFeed {
	private EarthQuakeFeed() {}

	// In the order of the magnitude and date arrays, whose indexes Preferences saves.
	private static final String[] MAGNITUDES = {"all", "1.0", "2.5", "4.5"};
	private static final String[] PERIODS = {"hour", "day", "week", "month"};

	public static ArrayList<Quake> read(Context context) throws IOException, JSONException {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String feed = prefs.getString(Preferences.PREF_FEED_URL, context.getString(R.string.quake_feed))
				+ MAGNITUDES[prefs.getInt(Preferences.PREF_MIN_MAGNITUDE, 0)] + "_"
				+ PERIODS[prefs.getInt(Preferences.PREF_DATE, 0)] + ".geojson";
		int countryIndex = prefs.getInt(Preferences.PREF_COUNTRY, 0);
		String country = context.getResources().getStringArray(R.array.country)[countryIndex];

		InputStream in = new URL(feed).openStream();
		String json;
		try {
			json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}

		ArrayList<Quake> quakes = new ArrayList<Quake>();
		JSONArray features = new JSONObject(json).getJSONArray("features");
		for (int i = 0; i < features.length(); i++) {
			JSONObject properties = features.getJSONObject(i).getJSONObject("properties");
			JSONArray coordinates = features.getJSONObject(i).getJSONObject("geometry").getJSONArray("coordinates");
			String place = properties.getString("place");
			// Index 0 of the country array keeps every quake.
			if (countryIndex != 0 && !place.endsWith(country))
				continue;
			Location location = new Location("feed");
			location.setLongitude(coordinates.getDouble(0));
			location.setLatitude(coordinates.getDouble(1));
			quakes.add(new Quake(new Date(properties.getLong("time")), place, location,
					properties.getDouble("mag"), properties.getString("url")));
		}
		return quakes;
	}
}
