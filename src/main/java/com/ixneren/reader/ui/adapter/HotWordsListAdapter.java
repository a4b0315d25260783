/*
 * Lists hot-search entries as plain text rows over a list held by reference, and a null list shows
 * nothing. A tap hands the whole entry to SearchActivity.jumpToTarget, so the adapter works only
 * with a SearchActivity as its context.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.ui.activity.SearchActivity;

import java.util.List;

/**
 * The "more" words under the hot words on the search screen; a tap opens the word's target.
 */
public class HotWordsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<HotSearchResult.SearchDetailData> mList;

    public HotWordsListAdapter(Context context, List<HotSearchResult.SearchDetailData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // root of item_search_word must be a TextView, because binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_word, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotSearchResult.SearchDetailData data = mList.get(position);
        ((TextView) holder.itemView).setText(data.title);
        // The click casts mContext to SearchActivity, so any other context throws
        // ClassCastException on tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchActivity) mContext).jumpToTarget(data);
            }
        });
    }
}
