/*
 * Lists ranking categories, one row per entry in RankingListTop3.data, each showing the ranking
 * icon and the names of up to its first three books. Every row uses the same holder type; bindData
 * fills the views and attaches a throttled click handler. A click opens one of two ranking screens
 * depending on the ranking's type, passing its type and name.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RankListTop3RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    private Context context;

    private RankingListTop3 rankingListTop3;

    public RankListTop3RecyclerViewAdapter(Context context,RankingListTop3 rankingListTop3) {
        this.context = context;
        this.rankingListTop3 = rankingListTop3;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout is used, so viewType is ignored and every holder is an
        // Item1ViewHolder.
        return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.item_ranking_top3, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1ViewHolder) {
            Item1ViewHolder item1 = (Item1ViewHolder) holder;
            // Binds by position directly into data, whose size getItemCount reports, so positions
            // always fall within the list.
            final RankingListTop3.Rank rank = rankingListTop3.data.get(position);
            item1.bindData(context,rank);

        }
    }

    @Override
    public int getItemCount() {
        // A null ranking object gives zero rows; otherwise each entry of data becomes one row.
        return rankingListTop3 == null ? 0 : rankingListTop3.data.size();
    }

    public class Item1ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.bank_icon)
        ImageView bank_icon;
        @Bind(R.id.book1_title)
        TextView book1_title;
        @Bind(R.id.book2_title)
        TextView book2_title;
        @Bind(R.id.book3_title)
        TextView book3_title;

        public Item1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final Context context,final RankingListTop3.Rank rank) {
            Glide.with(context).load(rank.icon).into(bank_icon);
            // Each title slot falls back to an empty string when the list is shorter, which clears
            // text left over from a recycled row; for example, a ranking with two books shows both
            // names and blanks the third slot.
            if (rank.lists.size() > 0) {
                book1_title.setText(rank.lists.get(0).book_name);
            } else {
                book1_title.setText("");
            }
            if (rank.lists.size() > 1) {
                book2_title.setText(rank.lists.get(1).book_name);
            } else {
                book2_title.setText("");
            }
            if (rank.lists.size() > 2) {
                book3_title.setText(rank.lists.get(2).book_name);
            } else {
                book3_title.setText("");
            }
            // throttleFirst keeps only the first click in each 500 ms window, so a quick second
            // tap does not open the screen twice.
            RxView.clicks(itemView).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Rankings of type 7 or 8 open PublishRanklistActivity with the type and name;
                    // every other type opens RanklistActivity with the same values plus 3.
                    if(rank.type ==7 || rank.type ==8){
                        PublishRanklistActivity.startActivity(context, rank.type, rank.name);

                    }else{
                        RanklistActivity.startActivity(context, rank.type, rank.name, 3);
                    }
                }
            });
        }
    }
}
