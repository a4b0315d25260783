package com.justwayward.reader.manager;

import com.ixneren.reader.utils.PreferenceKeys;

import java.io.File;
import java.io.IOException;

/**
 * Downloaded chapter files: PreferenceKeys.DOWNLOAD_DIR + bookId + "/" + chapterId + ".txt".
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * The chapter's file, or null when it was not downloaded and create is false. The type (such
     * as "Free") does not change where a chapter is kept. With create, the file is made empty.
     */
    public File getChapterFile(String bookId, long chapterId, String type, boolean create) {
        File file = new File(PreferenceKeys.DOWNLOAD_DIR + bookId + File.separator + chapterId + ".txt");
        if (file.exists()) {
            return file;
        }
        if (!create) {
            return null;
        }
        file.getParentFile().mkdirs();
        try {
            return file.createNewFile() || file.exists() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
