/*
 * Maps the shelf list onto a RecyclerView with an optional recommendation row at position 0.
 * headerCount shifts every shelf index by one while recommendInfo is set. getItemViewType reads
 * the RecyclerView's layout manager on each call to pick list or grid layout. The list is held by
 * reference, so its owner must call the notify methods after changing it. A tap on a book persists
 * its cleared update flag through the BookShelf DAO before opening ReaderMainActivity.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import java.util.List;

import test.greenDAO.bean.BookShelf;

/**
 * Rows of the bookshelf tab over the fragment's own list: a list row or a grid cell, following the
 * layout manager the list has at the moment, and first the server's recommended book when there
 * is one. A tap on a book opens the reader where it was left.
 */
public class BookShelfRecyclerViewAdapter extends RecyclerView.Adapter<BookShelfRecyclerViewAdapter.Holder> {

    /**
     * TYPE_RECOMMEND has no layout of its own: onCreateViewHolder inflates item_bookshelf for
     * every type except TYPE_GRID.
     */
    private static final int TYPE_LIST = 0, TYPE_GRID = 1, TYPE_RECOMMEND = 2;

    private final Context mContext;
    private final List<BookShelf> mList;
    /**
     * Kept only so getItemViewType can ask which layout manager is current.
     */
    private final RecyclerView mRecyclerView;
    private UserBookshelfResult.RecommendInfo recommendInfo;

    public BookShelfRecyclerViewAdapter(Context context, List<BookShelf> list, RecyclerView recyclerView) {
        mContext = context;
        mList = list;
        mRecyclerView = recyclerView;
    }

    /**
     * Setting or clearing the recommendation changes getItemCount by one, so a full refresh is
     * needed rather than a single-item change.
     */
    public void setRecommentInfo(UserBookshelfResult.RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
        notifyDataSetChanged();
    }

    /**
     * With 5 shelf books and a recommendation, the count is 6 and mList index i is shown at
     * position i + 1.
     */
    private int headerCount() {
        return recommendInfo == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_RECOMMEND;
        }
        // The type follows the manager set at the moment of the call. Holders created under one
        // manager keep that layout until the RecyclerView creates new ones.
        return mRecyclerView.getLayoutManager() instanceof GridLayoutManager ? TYPE_GRID : TYPE_LIST;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GRID ? R.layout.item_bookshelf_grid : R.layout.item_bookshelf;
        return new Holder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == TYPE_RECOMMEND) {
            // Captured in a final local so the click opens the book that was bound, even if
            // setRecommentInfo later replaces the field.
            final UserBookshelfResult.RecommendInfo info = recommendInfo;
            holder.name.setText(info.book_name);
            holder.info.setText("书架推荐");
            holder.update.setVisibility(View.GONE);
            Glide.with(mContext).load(info.cover).placeholder(R.drawable.default_cover).into(holder.cover);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // book_id becomes a String by concatenation. The 0 is passed as given.
                    BookDetailActivity.startActivity(mContext, info.book_id + "", info.book_name, 0);
                }
            });
            return;
        }
        // Subtracting the header maps position 1 to mList index 0 while a recommendation is shown.
        final BookShelf book = mList.get(position - headerCount());
        holder.name.setText(book.getBookname());
        // Boolean.TRUE.equals treats a null flag as false. A non-local book with no last chapter
        // name shows just "读到：".
        holder.info.setText(Boolean.TRUE.equals(book.getIsLocalBook()) ? book.getAuthor()
                : "读到：" + (book.getLastReadChapteridName() == null ? "" : book.getLastReadChapteridName()));
        holder.update.setVisibility(Boolean.TRUE.equals(book.getUpdate()) ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(book.getCover()).placeholder(R.drawable.default_cover).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cleared badge is written to the database before leaving. The visible row is
                // not rebound here, so the badge stays on screen until the row is bound again.
                if (Boolean.TRUE.equals(book.getUpdate())) {
                    book.setUpdate(false);
                    ReaderApplication.getInstance().getDaoSession().getBookShelfDao().update(book);
                }
                // A null chapter id or progress falls back to 0. The file path goes only to local
                // books; others pass null.
                long chapterId = book.getChapterid() == null ? 0 : book.getChapterid();
                int progress = book.getProgress() == null ? 0 : book.getProgress();
                ReaderMainActivity.startActivity(mContext, book.getBookid(), chapterId, progress,
                        Boolean.TRUE.equals(book.getIsLocalBook()) ? book.getFilePath() : null);
            }
        });
    }

    /**
     * One holder class serves both layouts, so item_bookshelf and item_bookshelf_grid must both
     * contain these four ids.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name, info, update;

        Holder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            info = (TextView) itemView.findViewById(R.id.tv_info);
            update = (TextView) itemView.findViewById(R.id.tv_update);
        }
    }
}
