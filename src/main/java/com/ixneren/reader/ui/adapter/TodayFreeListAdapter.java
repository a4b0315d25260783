/*
 * Binds today-free list items to the item_today_free layout through the shared
 * RecyclerArrayAdapter and BaseViewHolder. Each row sets the book name, the author name and the
 * cover, with default_cover passed to setImageUrl as the fallback image.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * Rows of the today-free list: cover, name and author.
 */
public class TodayFreeListAdapter extends RecyclerArrayAdapter<TodayFreeResult.DataBean.ListsBean> {

    public TodayFreeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params resolve, but false leaves
        // attaching it to the RecyclerView.
        return new BaseViewHolder<TodayFreeResult.DataBean.ListsBean>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_today_free, parent, false)) {
            @Override
            public void setData(TodayFreeResult.DataBean.ListsBean item) {
                // The setters chain, so each one returns an object that has the next setter.
                holder.setText(R.id.tv_book_name, item.book_name)
                        .setText(R.id.tv_author, item.author_name)
                        .setImageUrl(R.id.iv_cover, item.cover, R.drawable.default_cover);
            }
        };
    }
}
