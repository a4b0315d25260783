package com.ixneren.reader.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date stamps used in preference keys: the day, and the week of the weekly tasks.
 * getDateKey hands on to getCurrentWeek, since the weekly share task reads the flag that the
 * book detail's share writes under it.
 */
public class DateUtils2 {

    /** Today as "yyyy-MM-dd". */
    public static String getTodayString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** This week as "yyyy-Www" (weeks start on Monday). */
    public static String getCurrentWeek() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        c.setTimeInMillis(System.currentTimeMillis());
        int week = c.get(Calendar.WEEK_OF_YEAR);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        if (week == 1 && month == Calendar.DECEMBER) {
            year++;
        } else if (week >= 52 && month == Calendar.JANUARY) {
            year--;
        }
        return String.format(Locale.US, "%d-W%02d", year, week);
    }

    public static String getDateKey() {
        return getCurrentWeek();
    }
}
