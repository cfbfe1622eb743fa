package com.jalviro.earthquakealert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.DateUtils;

/**
 * A BroadcastReceiver to receive the "boot completed" system broadcast, so that
 * we can set the necessary {@link android.app.AlarmManager}s, basically
 * making the update service aware of reboots.
 */
public class OnBootReceiver extends BroadcastReceiver {
    /**
     * Schedules the hourly EarthQuakeAlarmReceiver broadcast after boot, since alarms do not
     * survive reboots.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, EarthQuakeAlarmReceiver.class);
        // Request code 0 with the same intent yields the same PendingIntent, so re-running
        // replaces the alarm instead of adding one.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, i, 0);
        // Elapsed-realtime wakeup wakes the device; first fire one hour after boot, then every
        // hour.
        alarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + DateUtils.HOUR_IN_MILLIS,
                DateUtils.HOUR_IN_MILLIS,
                pendingIntent);
    }
}
