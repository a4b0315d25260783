package com.ixneren.reader.support;

/**
 * The book's end page changed and is drawn again.
 */
public class RefreshReadEndPageEvent {
}
