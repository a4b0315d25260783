package com.ixneren.reader.utils;

import android.os.Build;

/**
 * What the system's status bar supports.
 */
public class DeviceUtils {

    /** Dark status bar icons on a light bar came with Android 6.0. */
    public static boolean isLightStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Roms that set dark status bar icons their own way (MIUI, Flyme). */
    public static boolean isCustomStatusBarRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("meizu");
    }
}
