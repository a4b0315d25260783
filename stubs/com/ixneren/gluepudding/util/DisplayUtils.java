// Stand-in for the ad library gluepudding's display helper (com.ixneren.gluepudding.util), which no registry serves.
package com.ixneren.gluepudding.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    /** {width, height} of the screen in px. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
