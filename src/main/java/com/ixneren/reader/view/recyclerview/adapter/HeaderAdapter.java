package com.ixneren.reader.view.recyclerview.adapter;

import android.content.Context;

/**
 * An array adapter whose rows come in several view types, chosen by getViewType.
 */
public abstract class HeaderAdapter<T> extends RecyclerArrayAdapter<T> {

    public HeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public abstract int getViewType(int position);
}
