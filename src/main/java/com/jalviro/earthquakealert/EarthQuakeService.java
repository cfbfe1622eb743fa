package com.jalviro.earthquakealert;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import java.util.ArrayList;

/**
 * Started by EarthQuakeAlarmReceiver every hour; with auto update on, it reads the feed and
 * notifies of the newest quake when one happened since the previous alarm.
 */
public class EarthQuakeService extends IntentService {
	static final int NOTIFICATION_ID = 1;

	public EarthQuakeService() {
		super("EarthQuakeService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Preferences.PREF_AUTO_UPDATE, false))
			return;
		ArrayList<Quake> quakes;
		try {
			quakes = EarthQuakeFeed.read(this);
		} catch (Exception e) {
			return;
		}
		// The feed lists the newest quake first.
		if (quakes.isEmpty() || quakes.get(0).getDate().getTime() < System.currentTimeMillis() - DateUtils.HOUR_IN_MILLIS)
			return;
		Quake newest = quakes.get(0);
		PendingIntent openList = PendingIntent.getActivity(this, 0, new Intent(this, EarthQuakeAlertActivity.class), 0);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_any)
				.setContentTitle("New earthquake")
				.setContentText("Magnitude " + newest.getMagnitude() + ", " + newest.getDetails())
				.setContentIntent(openList)
				.setAutoCancel(true)
				.getNotification();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
	}
}
