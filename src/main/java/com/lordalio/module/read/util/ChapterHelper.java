/*
 * Turns a book directory into Chapter objects, then fetches one chapter's text from one of three
 * sources chosen in load: a byte range of the local TXT file when filePath is set, else a
 * non-empty chapter file from CacheManager, else the book server's chapter-content call. Each
 * source becomes an Observable of the text. It is composed with RxSchedulerUtils.applySchedulers
 * and subscribed to the caller's observer, and the returned Subscription lets the caller cancel
 * it. The TXT file's charset is detected once and kept for later chapters, and bookApi must be
 * injected before a server load, which the constructor does.
 */
package com.lordalio.module.read.util;

import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterContent;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.TextStyler;
import com.justwayward.reader.manager.CacheManager;
import com.lordalio.module.read.reader.Chapter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Gets a chapter's text for the reader: from the local TXT file by the chapter's byte range, else
 * from a downloaded chapter file, else from the book server.
 */
public class ChapterHelper {

    /**
     * Filled by the constructor's injection call; used only on the server branch of load.
     */
    @Inject
    BookApi bookApi;

    private final long bookId;
    /**
     * Path of a local TXT book, or null for an online book; load picks its source by whether this
     * is null.
     */
    private final String filePath;
    /**
     * Detected on the first local read and reused, so detection runs at most once per helper.
     */
    private String charset;

    public ChapterHelper(long bookId, String filePath) {
        this.bookId = bookId;
        this.filePath = filePath;
        // Fills bookApi through the app component; it has to run before any server load.
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    public long getBookId() {
        return bookId;
    }

    /** The directory's chapters in reading order; a VIP chapter neither free nor bought is locked. */
    public static ArrayList<Chapter> toChapters(BookDirectoryList list) {
        // Volumes are flattened in order so that each chapter's end offset is the next chapter's
        // start, even across volume bounds; the last chapter gets -1, which readLocal reads to the
        // end of file. For example, offsets 0, 500 and 1200 give ranges 0–500, 500–1200 and 1200
        // to the end. A null list, data or volumes gives an empty result, and a volume with null
        // chapters is skipped.
        List<BookDirectoryList.Chatper> all = new ArrayList<BookDirectoryList.Chatper>();
        if (list != null && list.data != null && list.data.volumes != null) {
            for (BookDirectoryList.Volume volume : list.data.volumes) {
                if (volume.chapters != null) {
                    all.addAll(volume.chapters);
                }
            }
        }
        ArrayList<Chapter> chapters = new ArrayList<Chapter>();
        for (int i = 0; i < all.size(); i++) {
            BookDirectoryList.Chatper item = all.get(i);
            boolean vip = "Y".equals(item.vip);
            // Locked only when vip is "Y" and neither free nor subscribe equals 1; a chapter whose
            // vip is not "Y" is never locked.
            Chapter chapter = new Chapter(String.valueOf(item.id), item.name, vip, vip && item.free != 1 && item.subscribe != 1);
            chapter.setOffsets(item.offset, i + 1 < all.size() ? all.get(i + 1).offset : -1);
            chapters.add(chapter);
        }
        return chapters;
    }

    public Subscription load(final Chapter chapter, Observer<String> observer) {
        Observable<String> text;
        // Looked up only for an online book; a local book never consults the cache.
        final File cached = filePath != null ? null
                : CacheManager.getInstance().getChapterFile(String.valueOf(bookId), Long.parseLong(chapter.getChapterId()), "Free", false);
        if (filePath != null) {
            text = Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return readLocal(chapter);
                }
            });
        } else if (cached != null && cached.length() > 0) {
            // Reached only when the cached file has content; File.length is 0 for a missing or
            // empty file, so either falls through to the server.
            text = Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // A cached chapter file is read whole and decoded as UTF-8, not with the
                    // detected charset used for TXT books.
                    return read(cached, 0, cached.length(), "UTF-8");
                }
            });
        } else {
            Map<String, String> params = new HashMap<String, String>();
            String token = ReaderApplication.getInstance().getToken();
            // The access token is sent only when the user has one; otherwise the server call
            // carries no parameters.
            if (!TextUtils.isEmpty(token)) {
                params.put("access_token", token);
            }
            text = bookApi.getChapterContent(bookId, Long.parseLong(chapter.getChapterId()), params)
                    .map(new Func1<ChapterContent, String>() {
                        @Override
                        public String call(ChapterContent content) {
                            // A reply without content becomes an error for the observer, carrying
                            // the server's status message when there is one and "no content"
                            // otherwise.
                            if (content.data == null || content.data.content == null) {
                                throw new IllegalStateException(content.status != null ? content.status.msg : "no content");
                            }
                            return content.data.content;
                        }
                    });
        }
        // The fromCallable branches read their files only when subscribed, so the file work runs
        // on whatever schedulers applySchedulers sets up.
        return text.compose(RxSchedulerUtils.<String>applySchedulers()).subscribe(observer);
    }

    /** The chapter's bytes of the TXT file; its first line, the heading, becomes the title. */
    private String readLocal(Chapter chapter) throws IOException {
        File file = new File(filePath);
        if (charset == null) {
            charset = TextStyler.detectCharset(file);
        }
        // A negative end offset marks the last chapter and reads to the end of file; an end past
        // the file length is clipped to it.
        long end = chapter.getEndOffset() < 0 ? file.length() : Math.min(chapter.getEndOffset(), file.length());
        // Carriage returns are dropped so CRLF line ends split on '\n' like plain LF ones.
        String text = read(file, chapter.getOffset(), end, charset).replace("\r", "");
        int lineEnd = text.indexOf('\n');
        chapter.setTitle((lineEnd < 0 ? text : text.substring(0, lineEnd)).trim());
        // With no newline, the whole range becomes the title and the body is empty.
        return lineEnd < 0 ? "" : text.substring(lineEnd + 1);
    }

    private static String read(File file, long start, long end, String charset) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            // The buffer is end minus start, floored at zero, and cast to int; readFully throws
            // EOFException if the file ends before the buffer is full.
            byte[] bytes = new byte[(int) Math.max(0, end - start)];
            in.seek(start);
            in.readFully(bytes);
            return new String(bytes, charset);
        } finally {
            in.close();
        }
    }
}
