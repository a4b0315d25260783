// Stand-in for the ad library gluepudding's image cache (com.rice.gluepudding.util), which no registry serves: ad images kept in memory by URL.
package com.rice.gluepudding.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class ImageCacheUtil {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static Bitmap get(String url) {
        return url == null ? null : CACHE.get(url);
    }

    public static void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) CACHE.put(url, bitmap);
    }

    public static boolean needLoadFromNet(String url) {
        return get(url) == null;
    }
}
