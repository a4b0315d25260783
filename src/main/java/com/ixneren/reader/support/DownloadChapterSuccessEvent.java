package com.ixneren.reader.support;

/**
 * One chapter of a book was downloaded.
 */
public class DownloadChapterSuccessEvent {

    public long chapterId;
    public String bookId;

    public DownloadChapterSuccessEvent(long chapterId, String bookId) {
        this.chapterId = chapterId;
        this.bookId = bookId;
    }
}
