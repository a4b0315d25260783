package com.lordalio.config;

import android.content.Context;

/**
 * Whether the app shows ads: it does, so each ad slot asks the ad library (here a stand-in that
 * has no ads, so every slot stays on its content).
 */
public class ADConfig {
    public static boolean getShowAD(Context context) {
        return true;
    }
}
