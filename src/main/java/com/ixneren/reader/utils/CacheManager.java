package com.ixneren.reader.utils;

import android.content.Context;

/**
 * The app's data cache under the name the book detail uses; it hands on to DataCache, where the
 * book directories are cached.
 */
public class CacheManager {

    private final DataCache cache;

    private CacheManager(DataCache cache) {
        this.cache = cache;
    }

    public static CacheManager get(Context context) {
        return new CacheManager(DataCache.getCache(context));
    }

    public boolean remove(String key) {
        return cache.remove(key);
    }
}
