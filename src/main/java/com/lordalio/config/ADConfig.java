package com.lordalio.config;

import android.content.Context;

/**
 * Whether the app shows ads. The ad library is a stand-in that has no ads, so ads are off
 * everywhere and no ad slot is asked for.
 */
public class ADConfig {
    public static boolean getShowAD(Context context) {
        return false;
    }
}
