package com.jalviro.earthquakealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviro.utility.Utility;
import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QuakeListTest {
	private HttpServer server;
	private SharedPreferences prefs;

	/** Starts the stand-in feed on the catalogue of stubs/ and points the feed setting at it. */
	static HttpServer serveFeed() throws IOException {
		HttpServer server = FeedServer.start(new File("stubs/quakes.txt"));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(Preferences.PREF_FEED_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
		return server;
	}

	@Before
	public void startFeed() throws Exception {
		server = serveFeed();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopFeed() {
		server.stop(0);
	}

	/** Runs the main looper until the condition holds, for the feed read off the main thread. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private EarthQuakeAlertActivity openList() throws InterruptedException {
		EarthQuakeAlertActivity activity = Robolectric.setupActivity(EarthQuakeAlertActivity.class);
		waitUntil(() -> activity.getListAdapter() != null);
		return activity;
	}

	static String column(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartOpensSettingsAndListsChosenQuakesNewestFirst() throws Exception {
		prefs.edit().putInt(Preferences.PREF_MIN_MAGNITUDE, 2).putInt(Preferences.PREF_DATE, 2)
				.putInt(Preferences.PREF_COUNTRY, 1).commit();
		EarthQuakeAlertActivity activity = openList();
		assertEquals(Preferences.class.getName(),
				shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

		ListView list = activity.getListView();
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("4.6", column(first, R.id.column1));
		assertEquals(0xFF9ACD32, ((ColorDrawable) first.findViewById(R.id.column1).getBackground()).getColor());
		assertEquals("10 km SW of Tokyo, Honshu, Japan", column(first, R.id.column2));
		assertTrue(column(first, R.id.column3).matches("(Today|Yesterday) at .*"));
		assertEquals("Off the east coast of Honshu, Japan", column(list.getAdapter().getView(1, null, list), R.id.column2));
	}

	@Test
	public void tapOnRowOpensMapWithTheQuake() throws Exception {
		prefs.edit().putBoolean(Preferences.PREF_FIRSTLOGIN, true).putInt(Preferences.PREF_DATE, 3).commit();
		EarthQuakeAlertActivity activity = openList();
		activity.getListView().performItemClick(null, 2, 0);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(EarthQuakeMap.class.getName(), intent.getComponent().getClassName());
		Location location = intent.getParcelableExtra("name");
		assertEquals(35.68, location.getLatitude(), 1e-9);
		assertEquals(139.69, location.getLongitude(), 1e-9);
		assertEquals(4.6, intent.getDoubleExtra("SelectedMagnitude", 0), 1e-9);
		assertEquals("10 km SW of Tokyo, Honshu, Japan", intent.getStringExtra("Details"));
		assertTrue(((Date) intent.getSerializableExtra("date")).getTime() < System.currentTimeMillis() - 299 * 60000L);
		assertEquals("https://earthquake.usgs.gov/earthquakes/eventpage/us0003", intent.getStringExtra("link"));
	}

	@Test
	public void savedSettingsReloadTheList() throws Exception {
		prefs.edit().putBoolean(Preferences.PREF_FIRSTLOGIN, true).commit();
		EarthQuakeAlertActivity activity = openList();
		assertEquals(2, activity.getListAdapter().getCount());

		shadowOf(activity).clickMenuItem(EarthQuakeAlertActivity.MENU_PREFERENCES);
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		prefs.edit().putInt(Preferences.PREF_DATE, 3).commit();
		shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_OK, null);
		waitUntil(() -> activity.getListAdapter().getCount() == 6);
	}

	@Test
	public void unreadableFeedKeepsTheListAndSaysSo() throws Exception {
		prefs.edit().putBoolean(Preferences.PREF_FIRSTLOGIN, true).commit();
		EarthQuakeAlertActivity activity = openList();
		ListAdapter shown = activity.getListAdapter();

		prefs.edit().putString(Preferences.PREF_FEED_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/none/").commit();
		shadowOf(activity).clickMenuItem(EarthQuakeAlertActivity.MENU_UPDATE);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Unable to read the quake feed", ShadowToast.getTextOfLatestToast());
		assertSame(shown, activity.getListAdapter());
		assertEquals(2, shown.getCount());
	}

	@Test
	public void datesReadAsTodayYesterdayOrFull() {
		Calendar evening = Calendar.getInstance();
		evening.set(Calendar.HOUR_OF_DAY, 18);
		evening.set(Calendar.MINUTE, 30);
		long today = evening.getTimeInMillis();
		android.content.Context context = RuntimeEnvironment.getApplication();
		assertTrue(Utility.convertDateLongToString(context, today).startsWith("Today at 18:30 "));
		assertTrue(Utility.convertDateLongToString(context, today - Utility.DAY).startsWith("Yesterday at 18:30 "));
		assertTrue(Utility.convertDateLongToString(context, today - 3 * Utility.DAY).matches("\\d\\d/\\d\\d/\\d\\d at 18:30 .*"));
		assertEquals("", Utility.convertDateLongToString(context, 0));
	}
}
