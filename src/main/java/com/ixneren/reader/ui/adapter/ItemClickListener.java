package com.ixneren.reader.ui.adapter;

/**
 * Tap on one entry of a list-like view, by its position.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
