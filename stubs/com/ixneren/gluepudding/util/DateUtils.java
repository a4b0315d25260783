// Stand-in for the ad library gluepudding's date helper (com.ixneren.gluepudding.util), which no registry serves.
package com.ixneren.gluepudding.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    /** The date as yyyy-MM-dd; time is in seconds, or in milliseconds when it is that large. */
    public static String format(long time) {
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
