package com.ixneren.reader.view;

import com.ixneren.reader.api.BookApi;

import javax.inject.Inject;

/**
 * Target of the reader's vote and reward popup: AppComponent.inject(ReaderViewTarget) hands it the
 * shared BookApi.
 */
public class ReaderViewTarget {

    @Inject
    BookApi bookApi;
}
