/*
 * Shows the finished-books list (完本) from the server. The presenter is attached in initDatas,
 * asked for the books at the end of configViews, and answers through showFinishedBooks. That
 * callback replaces the books list and rebuilds the adapter from it. showError and complete do
 * nothing, so a failed request leaves the current list as it is.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookBaseInfo;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.ui.contract.FinishedBooksContract;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Finished-books area (完本) from the server; a book opens its detail page.
 */
public class FinishedBooksActivity extends BaseActivity implements FinishedBooksContract.View {

    @Inject
    FinishedBooksPresenter mPresenter;
    @Bind(R.id.lv_list)
    ListView mListView;

    /**
     * Kept in the same order as the adapter rows, so a click position picks the matching book.
     */
    private final List<BookBaseInfo> books = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FinishedBooksActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("完本");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookBaseInfo book = books.get(position);
                // The last argument is 1 here, where the history screen passes 0.
                BookDetailActivity.startActivity(mContext, book.book_id + "", book.book_name, 1);
            }
        });
        mPresenter.getFinishedBooks();
    }

    @Override
    public void showFinishedBooks(FinishedBookResult result) {
        // Cleared even when result or its data is null, so such a reply shows an empty list
        // instead of stale rows.
        books.clear();
        List<String> names = new ArrayList<>();
        if (result != null && result.data != null) {
            books.addAll(result.data);
            for (BookBaseInfo book : books) {
                // Each row is name, two spaces, then author: a book named A by B shows as "A  B".
                names.add(book.book_name + "  " + book.author_name);
            }
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        // Detached before the base class tears down, so a late reply no longer reaches this view.
        mPresenter.detachView();
        super.onDestroy();
    }
}
