package com.jalviro.earthquakealert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The {@link android.content.BroadcastReceiver} responsible for starting {@link EarthQuakeService} .
 */
public class EarthQuakeAlarmReceiver extends BroadcastReceiver {
    // Action to refresh the quake alarm
    public static final String ACTION_REFRESH_EARTHQUAKE_ALARM =
            "com.jalviro.earthquakealert.ACTION_REFRESH_EARTHQUAKE_ALARM";
    /**
     * Fired by the repeating alarm set in OnBootReceiver; each broadcast starts EarthQuakeService.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Start the service.
        Intent i = new Intent(context, EarthQuakeService.class);
        context.startService(i);
    }
}
