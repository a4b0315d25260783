// Stand-in for Umeng analytics (com.umeng.analytics), an analytics service that can't be had here: records nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
