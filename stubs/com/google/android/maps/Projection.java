// Stand-in for Maps API v1 (a device add-on no registry serves): a flat projection around the
// map's centre, 256 pixels for the whole world at zoom 0, doubling with each zoom level.
package com.google.android.maps;

import android.graphics.Point;

/**
 * Latitude maps linearly here, unlike the real Projection, which uses Mercator.
 */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerMicrodegree() {
		return 256.0 * (1 << mapView.zoom) / 360e6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		double scale = pixelsPerMicrodegree();
		out.set((int) (mapView.getWidth() / 2 + (in.getLongitudeE6() - mapView.center.getLongitudeE6()) * scale),
				(int) (mapView.getHeight() / 2 - (in.getLatitudeE6() - mapView.center.getLatitudeE6()) * scale));
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double scale = pixelsPerMicrodegree();
		return new GeoPoint((int) (mapView.center.getLatitudeE6() - (y - mapView.getHeight() / 2) / scale),
				(int) (mapView.center.getLongitudeE6() + (x - mapView.getWidth() / 2) / scale));
	}
}
