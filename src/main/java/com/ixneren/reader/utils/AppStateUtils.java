package com.ixneren.reader.utils;

import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;

/**
 * App-wide state flags. The CPS value comes from the manifest's meta-data "CPS"; review mode, the
 * horn and the activity-centre flags are preferences, off unless set.
 */
public class AppStateUtils {

    private static final String KEY_REVIEW_MODE = "REVIEW_MODE";
    private static final String KEY_HORN_SHOWN = "HORN_SHOWN";
    private static final String KEY_ACTIVITY_NEED_LOGIN = "ACTIVITY_NEED_LOGIN";
    private static final String KEY_ACTIVITY_HIDDEN = "ACTIVITY_HIDDEN";

    /** The CPS value of this build, "" when it has none. */
    public static String getCps() {
        return ChannelUtils.getChannelValue(ReaderApplication.getInstance(), "CPS");
    }

    /** A build made for a CPS partner. */
    public static boolean isCpsApp() {
        return !TextUtils.isEmpty(getCps());
    }

    /** A user who came in through a CPS partner. */
    public static boolean isCpsUser() {
        return !TextUtils.isEmpty(UserManager.getInstance().getCpsSource());
    }

    /** True until the first-run guide has been finished. */
    public static boolean isFirstLaunch() {
        return PreferenceUtils.getInstance().getBoolean("FIRST_BOOT", true);
    }

    public static boolean isInBackground() {
        return ActivityTracker.getInstance().isInBackground();
    }

    public static boolean isReviewMode() {
        return PreferenceUtils.getInstance().getBoolean(KEY_REVIEW_MODE);
    }

    public static boolean isHornShown() {
        return PreferenceUtils.getInstance().getBoolean(KEY_HORN_SHOWN);
    }

    public static boolean isLoginRequiredForActivity() {
        return PreferenceUtils.getInstance().getBoolean(KEY_ACTIVITY_NEED_LOGIN);
    }

    public static boolean isActivityHidden() {
        return PreferenceUtils.getInstance().getBoolean(KEY_ACTIVITY_HIDDEN);
    }
}
