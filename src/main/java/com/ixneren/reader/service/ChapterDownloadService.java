package com.ixneren.reader.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.ChapterContent;
import com.ixneren.reader.support.BookDetailsDownloadSuccessEvent;
import com.ixneren.reader.support.DownloadChapterSuccessEvent;
import com.justwayward.reader.manager.CacheManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Downloads one chapter per intent (extras BOOK_DETAIL book id, CHAPTER_ID) into the chapter file
 * that the reader reads, one intent after another. The book's entry in readProgressMap, filled by
 * the starting screen with 0 per chapter, gets 1 for each chapter saved; a chapter that can't be
 * had (unbought, or the server unreachable) leaves the batch. When no chapter is left pending the
 * book's entry is removed, which the screens read as the batch being done.
 */
public class ChapterDownloadService extends IntentService {

    @Inject
    BookApi bookApi;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChapterDownloadService() {
        super("ChapterDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String bookId = intent.getLongExtra("BOOK_DETAIL", 0) + "";
        final long chapterId = intent.getLongExtra("CHAPTER_ID", 0);
        final boolean saved = CacheManager.getInstance().getChapterFile(bookId, chapterId, "Free", false) != null
                || download(bookId, chapterId);
        // The progress map is read by the screens on the main thread, so it changes there too.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finishChapter(bookId, chapterId, saved);
            }
        });
    }

    private boolean download(String bookId, long chapterId) {
        Map<String, String> params = new HashMap<>();
        String token = ReaderApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("access_token", token);
        }
        File file = null;
        try {
            ChapterContent content = bookApi.getChapterContent(Long.parseLong(bookId), chapterId, params)
                    .toBlocking().first();
            if (content == null || content.data == null || content.data.content == null) {
                return false;
            }
            file = CacheManager.getInstance().getChapterFile(bookId, chapterId, "Free", true);
            if (file == null) {
                return false;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(content.data.content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            // An empty or partial file would count as downloaded, so it goes.
            if (file != null) {
                file.delete();
            }
            return false;
        }
    }

    private void finishChapter(String bookId, long chapterId, boolean saved) {
        Map<String, HashMap<String, Integer>> map = ReaderApplication.getInstance().readProgressMap;
        HashMap<String, Integer> progress = map.get(bookId);
        if (progress != null) {
            if (saved) {
                progress.put(chapterId + "", 1);
            } else {
                progress.remove(chapterId + "");
            }
            if (!progress.containsValue(0)) {
                map.remove(bookId);
            }
        }
        // A chapter that was not saved is reported as chapter 0, which names no chapter, so the
        // screens recount the progress without marking it downloaded.
        EventBus.getDefault().post(new DownloadChapterSuccessEvent(saved ? chapterId : 0, bookId));
        EventBus.getDefault().post(new BookDetailsDownloadSuccessEvent(bookId));
    }
}
