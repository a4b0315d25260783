package com.ixneren.reader.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this device: the Android id, or a random id made once and kept in the
 * preferences where the system gives none.
 */
public class DeviceUtils2 {

    private static final String KEY_DEVICE_ID = "DEVICE_ID";
    /** The id that many old devices share, so it tells nothing apart. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    public static String getDeviceId(Context context) {
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        String id = prefs.getString(KEY_DEVICE_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id) || SHARED_ANDROID_ID.equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.putString(KEY_DEVICE_ID, id);
        return id;
    }

    public static String getDeviceFlag(Context context) {
        return getDeviceId(context);
    }
}
