// Stand-in for Maps API v1 (a device add-on no registry serves): sets the map's zoom and centre.
package com.google.android.maps;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoom) {
		mapView.zoom = zoom;
		mapView.requestLayout();
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.requestLayout();
	}
}
