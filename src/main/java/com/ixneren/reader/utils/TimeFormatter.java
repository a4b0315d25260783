package com.ixneren.reader.utils;

import java.util.Locale;

/**
 * Countdown text. formatDuration is the one formatter; format hands on to it.
 */
public class TimeFormatter {

    /** "hh:mm:ss", hours first and not capped at 24; e.g. 7,384,000 ms gives "02:03:04". */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String format(long millis) {
        return formatDuration(millis);
    }
}
