package com.ixneren.reader.utils;

import java.util.Locale;

/**
 * Cache keys, URL roots and file sizes. buildKey is the one key builder; buildCacheKey hands on
 * to it, so the book detail evicts the directory cached under the same key.
 */
public class FormatUtils {

    /** "prefix-id-suffix", e.g. "book-toc-123-chapters0". */
    public static String buildKey(String prefix, Object id, String suffix) {
        return prefix + "-" + id + "-" + suffix;
    }

    public static String buildCacheKey(String prefix, Object id, String suffix) {
        return buildKey(prefix, id, suffix);
    }

    /** "scheme://host[:port]/" of the URL, as a Retrofit base URL. */
    public static String getBaseUrl(String url) {
        int start = url.indexOf("://");
        int slash = url.indexOf('/', start < 0 ? 0 : start + 3);
        return slash < 0 ? url + "/" : url.substring(0, slash + 1);
    }

    /** 1536 gives "1.50KB", 3145728 gives "3.00MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }
}
