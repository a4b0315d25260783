package com.ixneren.reader.utils;

import android.content.Context;

/**
 * Stand-in for the push service switch: the app has no push SDK, so turning push on or off is
 * only recorded in the log. The setting itself is the preference SP_PUSH_STATUS.
 */
public class PushUtils {

    private static final String TAG = "PushUtils";

    public static void openPush(Context context) {
        LogUtils.i(TAG, "push on");
    }

    public static void closePush(Context context) {
        LogUtils.i(TAG, "push off");
    }
}
