/*
 * Most members are fixed strings. The two unread counters are plain mutable statics, and the
 * static block fills the four filter maps once. baseDir works out DOWNLOAD_DIR when the class is
 * first loaded, so the directory chosen then stays for the life of the process.
 */
package com.ixneren.reader.utils;

import android.content.Context;
import android.os.Environment;

import com.ixneren.reader.ReaderApplication;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Preference keys, file names and the label-to-value tables of the category filter.
 */
public class PreferenceKeys {

    public static final String GENDER = "GENDER";
    public static final String HOBBY_IDS = "HOBBY_IDS";
    public static final String HOBBY_STATE = "HOBBY_STATE";
    public static final String AUTO_SUBS = "AUTO_SUBS";
    public static final String BUGOUT = "BUGOUT";
    public static final String COMMON_CONFIG = "COMMON_CONFIG";

    /** Font file names, as downloaded by DownloadService. */
    public static final String FONT_HEI = "font_hei.ttf";
    public static final String FONT_SONG = "font_song.ttf";
    public static final String FONT_YUAN = "font_yuan.ttf";
    public static final String FONT_FZXIUSONG = "font_fzxiusong.ttf";
    public static final String FONT_KAITI = "font_kaiti.ttf";
    public static final String FONT_FZLANTING = "font_fzlanting.ttf";

    /** Downloaded chapters go to DOWNLOAD_DIR + bookId + "/". */
    public static final String DOWNLOAD_DIR = baseDir() + "download" + File.separator;

    /** Unread-message count last reported by the server. */
    public static int unreadMsgNum = 0;
    /** Unread messages shown by the badges. */
    public static int unreadMsgCount = 0;

    /** Filter labels of the second-level category list, mapped to the request values. */
    public static final Map<String, String> sortTypeMap = new LinkedHashMap<>();
    /**
     * All four maps are LinkedHashMaps, so iterating them gives the labels in the order the static
     * block puts them, with values counting up from "1".
     */
    public static final Map<String, String> bookFreeMap = new LinkedHashMap<>();
    public static final Map<String, String> bookStatusMap = new LinkedHashMap<>();
    public static final Map<String, String> wordCountMap = new LinkedHashMap<>();

    static {
        sortTypeMap.put("按总点击", "1");
        sortTypeMap.put("按周点击", "2");
        sortTypeMap.put("按月点击", "3");
        sortTypeMap.put("按更新时间", "4");
        sortTypeMap.put("按收藏", "5");

        bookFreeMap.put("免费", "1");
        bookFreeMap.put("付费", "2");

        bookStatusMap.put("连载", "1");
        bookStatusMap.put("完结", "2");

        wordCountMap.put("30万字以下", "1");
        wordCountMap.put("30-50万字", "2");
        wordCountMap.put("50-100万字", "3");
        wordCountMap.put("100-200万字", "4");
        wordCountMap.put("200万字以上", "5");
    }

    /**
     * Chooses the app's external files directory, or failing that its internal files directory. It
     * falls back to an "ixneren" folder in shared external storage when no application instance
     * exists yet or no directory was found; DOWNLOAD_DIR then ends in "ixneren/download/".
     */
    private static String baseDir() {
        Context context = ReaderApplication.getInstance();
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is not mounted.
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "ixneren");
        }
        // The trailing separator lets callers append names directly, as DOWNLOAD_DIR does with
        // "download".
        return dir.getAbsolutePath() + File.separator;
    }
}
