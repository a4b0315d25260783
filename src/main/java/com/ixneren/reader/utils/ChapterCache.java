package com.ixneren.reader.utils;

import com.google.gson.Gson;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.SubscribeResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marks bought chapters in the cached directory of a book (the one BookDirectoryPresenter caches
 * for the current user), so the directory shows them unlocked without asking the server again.
 */
public class ChapterCache {

    public static void updateChapters(long bid, List<SubscribeResult.DataBean.SuccessChaptersBean> chapters) {
        Set<Long> ids = new HashSet<>();
        for (SubscribeResult.DataBean.SuccessChaptersBean chapter : chapters) {
            ids.add(chapter.id);
        }
        update(bid, ids);
    }

    /** The whole book was bought. */
    public static void updateAllChapters(long bid) {
        update(bid, null);
    }

    /** ids null marks every chapter. */
    private static synchronized void update(long bid, Set<Long> ids) {
        String key = FormatUtils.buildKey("book-toc", bid,
                "chapters" + UserManager.getInstance().getUserLoginModel().data.uid);
        DataCache cache = DataCache.getCache(ReaderApplication.getInstance());
        String json = cache.getAsString(key);
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        BookDirectoryList list = gson.fromJson(json, BookDirectoryList.class);
        if (list == null || list.data == null || list.data.volumes == null) {
            return;
        }
        for (BookDirectoryList.Volume volume : list.data.volumes) {
            if (volume.chapters == null) {
                continue;
            }
            for (BookDirectoryList.Chatper chapter : volume.chapters) {
                if (ids == null || ids.contains(chapter.id)) {
                    chapter.free = 1;
                    chapter.subscribe = 1;
                }
            }
        }
        cache.put(key, gson.toJson(list));
    }
}
