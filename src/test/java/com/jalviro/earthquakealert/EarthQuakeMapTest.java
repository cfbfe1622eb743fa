package com.jalviro.earthquakealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.jalviro.controls.OverlayFrame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class EarthQuakeMapTest {
	private static final String LINK = "https://earthquake.usgs.gov/earthquakes/eventpage/us0003";
	private final Date date = new Date(1700000000000L);
	private ActivityController<EarthQuakeMap> controller;
	private MapView mapView;

	@Before
	public void openQuake() {
		Location location = new Location("feed");
		location.setLatitude(35.68);
		location.setLongitude(139.69);
		Intent intent = new Intent().putExtra("name", location).putExtra("SelectedMagnitude", 4.6)
				.putExtra("Details", "10 km SW of Tokyo, Honshu, Japan").putExtra("date", date).putExtra("link", LINK);
		controller = Robolectric.buildActivity(EarthQuakeMap.class, intent).setup();
		mapView = (MapView) controller.get().findViewById(R.id.mapview);
		mapView.draw(new Canvas(Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
	}

	@Test
	public void quakeIsCentredWithItsBalloon() {
		assertEquals(1, mapView.getOverlays().size());
		Point point = mapView.getProjection().toPixels(new GeoPoint(35680000, 139690000), new Point());
		assertEquals(mapView.getWidth() / 2, point.x);
		assertEquals(mapView.getHeight() / 2, point.y);

		OverlayFrame<?> balloon = ((EarthQuakeOverlay<?>) mapView.getOverlays().get(0)).getOverlayFrame();
		assertEquals("MAG:4.6", text(balloon, R.id.address));
		assertEquals(" Honshu", text(balloon, R.id.price));
		assertEquals(" Japan", text(balloon, R.id.preference_type));
	}

	@Test
	public void balloonOpensLinkAndMapTapShowsDetails() {
		OverlayFrame<?> balloon = ((EarthQuakeOverlay<?>) mapView.getOverlays().get(0)).getOverlayFrame();
		touch(balloon, MotionEvent.ACTION_DOWN);
		touch(balloon, MotionEvent.ACTION_UP);
		Intent view = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(LINK), view.getData());

		touch(mapView, MotionEvent.ACTION_DOWN);
		touch(mapView, MotionEvent.ACTION_UP);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(new SimpleDateFormat("dd/MM/yyyy 'at' HH:mm z").format(date), shadowOf(dialog).getTitle().toString());
		assertEquals("Magnitude 4.6", text(dialog.getWindow().getDecorView(), R.id.quakeMagnitude));
		assertEquals("10 km SW of Tokyo, Honshu, Japan", text(dialog.getWindow().getDecorView(), R.id.quakeAddress));
		assertEquals(LINK, text(dialog.getWindow().getDecorView(), R.id.quakeDetailsTextView));
		controller.pause().stop().destroy();
	}

	@Test
	public void withoutExtrasShowsBareMap() {
		ActivityController<EarthQuakeMap> bare = Robolectric.buildActivity(EarthQuakeMap.class).setup();
		MapView map = (MapView) bare.get().findViewById(R.id.mapview);
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
		assertEquals(0, map.getOverlays().size());
		assertEquals(0, map.getChildCount());
		bare.pause().stop().destroy();
	}
}
