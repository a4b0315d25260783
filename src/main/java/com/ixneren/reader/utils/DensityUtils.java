/*
 * Converts dp values to pixels using the display density.
 */
package com.ixneren.reader.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dp * scale + 0.5f);
    }
}
