package com.ixneren.reader.view.recyclerview.adapter;

/**
 * Tap on a data row of RecyclerArrayAdapter; position is the index in the adapter's data, headers
 * not counted.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
