package com.ixneren.reader.view.recyclerview.adapter;

/**
 * Called when the list has been scrolled to its end and the next page should be requested.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
