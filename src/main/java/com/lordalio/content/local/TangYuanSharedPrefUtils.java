package com.lordalio.content.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.reader.ReaderApplication;

/**
 * The reader's own settings, kept in one SharedPreferences file. The scene mode picks the page
 * background: 69631 blue, 69632 pink, 69633 white, 69634 black (night), 69635 yellow, 69636 green.
 */
public class TangYuanSharedPrefUtils {

    private static final String KEY_SCENE_MODE = "scene_mode";
    private static TangYuanSharedPrefUtils instance;
    private final SharedPreferences preferences;

    private TangYuanSharedPrefUtils(Context context) {
        preferences = context.getSharedPreferences("reader_settings", Context.MODE_PRIVATE);
    }

    public static synchronized TangYuanSharedPrefUtils getInstance() {
        if (instance == null) {
            instance = new TangYuanSharedPrefUtils(ReaderApplication.getContext());
        }
        return instance;
    }

    public int getSceneMode(int defaultMode) {
        return preferences.getInt(KEY_SCENE_MODE, defaultMode);
    }

    public void setSceneMode(int mode) {
        preferences.edit().putInt(KEY_SCENE_MODE, mode).apply();
    }
}
