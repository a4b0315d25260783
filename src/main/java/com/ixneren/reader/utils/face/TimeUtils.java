package com.ixneren.reader.utils.face;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of server configs to milliseconds. toMillis is the one parser; parse hands on to it.
 */
public class TimeUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Accepts "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", or a number of seconds or
     * milliseconds since 1970. Empty or unreadable text gives 0.
     */
    public static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String t = time.trim();
        if (t.matches("\\d+")) {
            long n = Long.parseLong(t);
            return t.length() <= 10 ? n * 1000L : n;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    public static long parse(String time) {
        return toMillis(time);
    }
}
