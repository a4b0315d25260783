package com.ixneren.reader.utils;

import android.app.Activity;

import rx.Observer;

/**
 * The same permission request as PermissionHelper, under the name the web view uses.
 */
public class PermissionUtil {

    public static void requestPermission(Activity activity, Observer<Boolean> observer, String... permissions) {
        PermissionHelper.requestPermission(activity, observer, permissions);
    }
}
