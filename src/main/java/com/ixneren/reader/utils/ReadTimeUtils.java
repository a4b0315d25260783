package com.ixneren.reader.utils;

/**
 * Reading time of the current week, in minutes, kept under "READ_TIME" + the week.
 */
public class ReadTimeUtils {

    private static final String KEY = "READ_TIME";

    public static int getReadTime() {
        return PreferenceUtils.getInstance().getInt(KEY + DateUtils2.getCurrentWeek());
    }
}
