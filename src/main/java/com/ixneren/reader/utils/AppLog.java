package com.ixneren.reader.utils;

import android.util.Log;

/**
 * Debug log lines; log(msg) uses the tag "AppLog".
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
