package com.jalviro.earthquakealert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EarthQuakeServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private HttpServer server;

	@Before
	public void startFeed() throws Exception {
		server = QuakeListTest.serveFeed();
	}

	@After
	public void stopFeed() {
		server.stop(0);
	}

	private List<Notification> check() {
		Intent intent = new Intent(app, EarthQuakeService.class);
		Robolectric.buildIntentService(EarthQuakeService.class, intent).create().get().onHandleIntent(intent);
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void bootSetsHourlyAlarmThatStartsTheService() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		assertEquals(DateUtils.HOUR_IN_MILLIS, alarm.getIntervalMs());

		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(EarthQuakeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void newQuakeOfTheLastHourIsNotified() {
		prefs.edit().putBoolean(Preferences.PREF_AUTO_UPDATE, true).commit();
		List<Notification> posted = check();
		assertEquals(1, posted.size());
		assertEquals("Magnitude 1.3, 12 km N of Anchorage, Alaska", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.ic_any, posted.get(0).getSmallIcon().getResId());
		assertEquals(EarthQuakeAlertActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void nothingIsNotifiedWithAutoUpdateOffOrOnlyOlderQuakes() {
		assertEquals(0, check().size());
		prefs.edit().putBoolean(Preferences.PREF_AUTO_UPDATE, true).putInt(Preferences.PREF_DATE, 1)
				.putInt(Preferences.PREF_COUNTRY, 1).commit();
		assertEquals(0, check().size());
	}
}
