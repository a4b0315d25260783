package com.ixneren.reader.support;

/**
 * Books were added to or removed from the shelf: shelf views reload.
 */
public class RefreshBookshelfEvent {

    public String type;

    public RefreshBookshelfEvent(String type) {
        this.type = type;
    }
}
