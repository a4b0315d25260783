package com.ixneren.reader.support;

/**
 * Asks the bookshelf to open the reward screen of this book.
 */
public class BookShelfDashangEvent {

    private String bookId;

    public BookShelfDashangEvent(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
