package com.ixneren.reader.support;

/**
 * A chapter of a whole-book download finished: the book detail shows the progress again.
 */
public class BookDetailsDownloadSuccessEvent {

    public String bookId;

    public BookDetailsDownloadSuccessEvent(String bookId) {
        this.bookId = bookId;
    }
}
