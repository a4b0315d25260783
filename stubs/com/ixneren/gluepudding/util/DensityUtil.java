// Stand-in for the ad library gluepudding's density helper (com.ixneren.gluepudding.util), which no registry serves.
package com.ixneren.gluepudding.util;

import android.content.Context;

public final class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
