/*
 * Binds each CategoryBook to one item_category_book row through the shared RecyclerArrayAdapter
 * and BaseViewHolder machinery.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * Rows of a category's book list: cover, name, author and intro.
 */
public class BookRoomTwoLevelListAdapter extends RecyclerArrayAdapter<CategoryBookList.CategoryBook> {

    public BookRoomTwoLevelListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each created view gets its own anonymous holder. Its setData chains setters on holder,
        // filling the three text fields from the book and loading the cover URL, with
        // default_cover shown until it loads.
        return new BaseViewHolder<CategoryBookList.CategoryBook>(parent, R.layout.item_category_book) {
            @Override
            public void setData(CategoryBookList.CategoryBook book) {
                holder.setText(R.id.tv_bookname, book.book_name)
                        .setText(R.id.tv_author, book.author_name)
                        .setText(R.id.tv_intro, book.intro)
                        .setImageUrl(R.id.iv_cover, book.cover, R.drawable.default_cover);
            }
        };
    }
}
