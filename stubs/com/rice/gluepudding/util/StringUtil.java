// Stand-in for the ad library gluepudding's string helper (com.rice.gluepudding.util), which no registry serves.
package com.rice.gluepudding.util;

public final class StringUtil {
    /** True for null and for text of only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
