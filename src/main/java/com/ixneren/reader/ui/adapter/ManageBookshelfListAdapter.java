/*
 * Binds shelf books to rows whose box reflects membership in ManageBookshelfActivity's delete
 * list, which the activity owns. A tap toggles membership and refreshes the activity's delete
 * button and select-all label.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import test.greenDAO.bean.BookShelf;

/**
 * Rows of the manage-bookshelf screen: a tap ticks or unticks the book in the screen's delete
 * list and updates its delete button and select-all title.
 */
public class ManageBookshelfListAdapter extends RecyclerArrayAdapter<BookShelf> {

    public ManageBookshelfListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext comes from the base adapter; the cast throws for any context other than
        // ManageBookshelfActivity.
        final ManageBookshelfActivity activity = (ManageBookshelfActivity) mContext;
        return new BaseViewHolder<BookShelf>(parent, R.layout.item_manage_bookshelf) {
            @Override
            public void setData(final BookShelf book) {
                setText(R.id.tv_name, book.getBookname());
                final CheckBox check = getView(R.id.cb_check);
                // Membership is tested with List.contains, which relies on BookShelf.equals.
                check.setChecked(activity.getDeleteList().contains(book));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<BookShelf> selected = activity.getDeleteList();
                        // remove returns false when the book is absent, so this one call both
                        // removes and detects, and the book is added only in the false case.
                        if (!selected.remove(book)) {
                            selected.add(book);
                        }
                        check.setChecked(selected.contains(book));
                        // Three ticked books give "删除(3)"; none gives "删除".
                        activity.setDeleteBtnString(selected.isEmpty() ? "删除" : "删除(" + selected.size() + ")");
                        // The label flips to 取消 only when the ticked count equals getHasList's
                        // size, for example 10 of 10.
                        activity.setFullString(selected.size() == activity.getHasList().size() ? "取消" : "全选");
                    }
                });
            }
        };
    }
}
