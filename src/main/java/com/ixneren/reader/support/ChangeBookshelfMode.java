package com.ixneren.reader.support;

/**
 * Switches the bookshelf layout: 0 list, any other value grid.
 */
public class ChangeBookshelfMode {

    public int mMode;

    public ChangeBookshelfMode(int mode) {
        this.mMode = mode;
    }
}
