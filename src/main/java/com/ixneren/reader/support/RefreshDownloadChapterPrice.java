package com.ixneren.reader.support;

/**
 * The chapter selection changed: the price of the selection is summed again.
 */
public class RefreshDownloadChapterPrice {
}
