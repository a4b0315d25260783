package com.ixneren.reader.support;

/**
 * A sort order was chosen for the category book list.
 */
public class SelectionEvent {

    public String sort;

    public SelectionEvent(String sort) {
        this.sort = sort;
    }
}
