package com.ixneren.reader.utils;

import android.util.Log;
import android.widget.Toast;

import com.ixneren.reader.ReaderApplication;

/**
 * Log lines of the app, under the caller's tag. log() is also what the screens tell the user, so it
 * shows the message as a toast too.
 */
public class LogUtils {

    public static void log(String tag, final String msg) {
        Log.i(tag, String.valueOf(msg));
        ReaderApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ReaderApplication.getContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
