/*
 * Shows ranking rows whose place number comes from the row's adapter position, not from the book,
 * so the bound list's order is the ranking.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * Rows of one ranking: place, cover, name and author. The first three places are marked
 * in the main colour.
 */
public class RankListAdapter extends RecyclerArrayAdapter<RankingList.Book> {

    private int mType;

    public RankListAdapter(Context context) {
        super(context);
    }

    /** The ranking type the rows belong to. */
    public void setType(int type) {
        mType = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RankingList.Book>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rank_list, parent, false)) {
            @Override
            public void setData(RankingList.Book item) {
                // Positions start at 0, so the first row shows place 1.
                int place = getAdapterPosition() + 1;
                holder.setText(R.id.tv_rank_num, String.valueOf(place))
                        .setText(R.id.tv_book_name, item.book_name)
                        .setText(R.id.tv_author, item.author_name)
                        .setImageUrl(R.id.iv_cover, item.cover, R.drawable.default_cover);
                TextView num = holder.getView(R.id.tv_rank_num);
                // Places 1 to 3 take the main colour and the rest gray. The colour is set on every
                // bind, so a recycled row never keeps a top-three colour.
                num.setTextColor(place <= 3 ? getContext().getResources().getColor(R.color.main) : Color.GRAY);
            }
        };
    }
}
