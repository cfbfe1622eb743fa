package com.jalviro.earthquakealert;

import android.location.Location;

import java.util.Date;

/**
 * One quake of the feed; details holds the feed's place text.
 */
public class Quake {
	private Date date;
	private String details;
	private Location location;
	private double magnitude;
	private String link;

	public Quake(Date date, String details, Location location, double magnitude, String link) {
		this.date = date;
		this.details = details;
		this.location = location;
		this.magnitude = magnitude;
		this.link = link;
	}

	public Date getDate() { return date; }
	public String getDetails() { return details; }
	public Location getLocation() { return location; }
	public double getMagnitude() { return magnitude; }
	public String getLink() { return link; }
}
