package com.ixneren.reader.utils;

import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A text cache on disk, one file per key in the app's cache folder. Cached book directories
 * (JSON) are written here and read back by RxSchedulerUtils.fromCache.
 */
public class DataCache {

    private static DataCache instance;

    private final Context context;
    private final File dir;

    private DataCache(Context context) {
        this.context = context;
        dir = new File(context.getCacheDir(), "data-cache");
        dir.mkdirs();
    }

    public static synchronized DataCache getCache(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DataCache(app);
        }
        return instance;
    }

    public synchronized void put(String key, String value) {
        AssetReader.writeFile(file(key).getAbsolutePath(), value);
    }

    /** The text under key, or null when nothing is cached. */
    public synchronized String getAsString(String key) {
        File f = file(key);
        return f.exists() ? AssetReader.readFile(f.getAbsolutePath()) : null;
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
