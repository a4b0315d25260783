// Stand-in for Umeng Share's logger (com.umeng.socialize.utils), which can't be had here: hands on to android.util.Log.
package com.umeng.socialize.utils;

public final class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
