package com.jalviro.earthquakealert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, against the stand-in feed: prints the list's rows,
 * then opens the first quake on the map; pictures of both screens go under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		HttpServer server = QuakeListTest.serveFeed();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(Preferences.PREF_FIRSTLOGIN, true).putInt(Preferences.PREF_DATE, 3).commit();
		EarthQuakeAlertActivity list = Robolectric.setupActivity(EarthQuakeAlertActivity.class);
		QuakeListTest.waitUntil(() -> list.getListAdapter() != null);
		ListView listView = list.getListView();
		for (int i = 0; i < listView.getCount(); i++) {
			View row = listView.getAdapter().getView(i, null, listView);
			System.out.println(QuakeListTest.column(row, R.id.column1) + " | " + QuakeListTest.column(row, R.id.column2)
					+ " | " + QuakeListTest.column(row, R.id.column3));
		}
		picture(list, "target/quake-list.png");

		listView.performItemClick(null, 0, 0);
		Intent quake = shadowOf(list).getNextStartedActivity();
		picture(Robolectric.buildActivity(EarthQuakeMap.class, quake).setup().get(), "target/quake-map.png");
		server.stop(0);
	}

	private static void picture(Activity activity, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// The map's overlay places its balloon while drawing, so lay out and draw a second time.
		root.draw(new Canvas(bitmap));
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file);
	}
}
