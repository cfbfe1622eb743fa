package com.jalviro.utility;

import android.content.Context;

import com.jalviro.earthquakealert.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers only; the private constructor blocks instantiation.
 */
public final class Utility {
    private Utility() {}

    /**
     * One day in milliseconds, 24 * 60 * 60 * 1000 = 86400000, computed in int arithmetic, which
     * fits without overflow.
     */
    public static final long DAY = 24 * 60 * 60 * 1000;
    public static final int ZERO = 0;


    /**
     * Convert a long timestamp to a presentable string
     *
     * @param context    The activity context to allow fetching localized strings
     * @param longDate The timestamp in milliseconds to convert
     *
     * @return The formatted date in a presentable string format
     */
    public static String convertDateLongToString(Context context, long longDate) {
        //a zero timestamp means there is no date
        if (longDate == 0)
            return "";

        //generate a new calendar with today's date set to 00.00, this will be used to compare date times for today and yesterday
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.MILLISECOND, ZERO);
        cal.set(Calendar.SECOND, ZERO);
        cal.set(Calendar.MINUTE, ZERO);
        cal.set(Calendar.HOUR_OF_DAY, ZERO);
        long midnight = cal.getTimeInMillis();

        //prepare various formatters for use if needed
        SimpleDateFormat dateFormatShort = new SimpleDateFormat("MM/dd/yy 'at' HH:mm z");
        SimpleDateFormat dateFormatTimeOnly = new SimpleDateFormat("HH:mm z");

        //set the calendar object to the date to convert, this will help provide day/month etc
        cal.setTimeInMillis(longDate);
        // Date is built after the calendar is reset to longDate, so midnight must be captured
        // first.
        Date date = cal.getTime();

        //test if date is on the current day, prefix the time with "Today"
        String formattedDate;
        // The window is [midnight, midnight + DAY), so a timestamp exactly at the next midnight
        // falls to the full-date format. On days with a daylight-saving shift, a fixed DAY can
        // misplace the last or first hour.
        if (longDate < midnight + DAY && longDate >= midnight)
            formattedDate = context.getString(R.string.activity_today).concat(" at ").concat(dateFormatTimeOnly.format(date));

            //test if data is on the previous day, prefix the time with "Yesterday"
        else if (longDate < midnight && longDate >= midnight - DAY)
            formattedDate = context.getString(R.string.activity_yesterday).concat(" at ").concat(dateFormatTimeOnly.format(date));

            //for anything else return the full date with time
        else
            formattedDate = dateFormatShort.format(date);

        return formattedDate;
    }
}
