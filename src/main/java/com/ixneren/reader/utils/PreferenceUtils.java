/*
 * Every write goes through apply(), so the in-memory value changes at once and reaches the file in
 * the background. The cached instance is rebuilt whenever ReaderApplication.getInstance() returns
 * a different object from the one it was made with. Getters without a default read an absent key
 * as 0, 0L, false or null.
 */
package com.ixneren.reader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's key-value settings, kept in one SharedPreferences file. getInstance() and
 * getPreferences() return the same object.
 */
public class PreferenceUtils {

    private static final String NAME = "reader_prefs";
    private static PreferenceUtils instance;

    private final Context context;
    private final SharedPreferences sp;

    private PreferenceUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The settings of the running application. */
    public static synchronized PreferenceUtils getInstance() {
        Context app = ReaderApplication.getInstance();
        // Comparing the contexts keeps the wrapper from holding on to a replaced application
        // object.
        if (instance == null || instance.context != app) {
            instance = new PreferenceUtils(app);
        }
        return instance;
    }

    public static PreferenceUtils getPreferences() {
        return getInstance();
    }

    /** Null when nothing is stored. */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds another type, for example a
     * Long written through put().
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /** Returns a copy, so callers may change the set and store it again. */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> set = sp.getStringSet(key, null);
        // A missing key returns defValue itself, not a copy of it.
        if (set == null) {
            return defValue;
        }
        // The set returned by SharedPreferences must not be modified, hence the copy.
        return new HashSet<>(set);
    }

    public void putStringSet(String key, Set<String> values) {
        // Copying hands the editor a set that later changes by the caller cannot reach.
        sp.edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    /** Stored as one comma-joined string. */
    public void putStringArray(String key, String[] values) {
        // For example, {"a", "b"} is stored as "a,b". A null array passes null to putString, which
        // removes the key.
        putString(key, values == null ? null : TextUtils.join(",", values));
    }

    /** Stores the value under its own type; anything else is stored as its text. */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            // A null value deletes the key instead of storing anything.
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, new HashSet<>((Set<String>) value));
        } else {
            // For example, a Double 1.5 is stored as the text "1.5", which only getString can read
            // back.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
