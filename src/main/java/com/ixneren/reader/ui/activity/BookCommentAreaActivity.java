/*
 * Screen titled "书评区" for one book's comment area. startActivity stores the book id in the intent
 * under INTENT_BOOK_ID.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;

import javax.inject.Inject;

/**
 * A book's comment area, opened from the book detail. Minimal: the titled page.
 */
public class BookCommentAreaActivity extends BaseActivity {

    /**
     * Filled by BookCommentAreaActivity_MembersInjector when setupActivityComponent calls
     * appComponent.inject(this).
     */
    @Inject
    BookCommentAreaPresenter mPresenter;

    public static final String INTENT_BOOK_ID = "bookId";

    /**
     * The id is put as a long, so it must be read back with getLongExtra and the same key;
     * getIntExtra would not find it.
     */
    public static void startActivity(Context context, long bookId) {
        context.startActivity(new Intent(context, BookCommentAreaActivity.class).putExtra(INTENT_BOOK_ID, bookId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_simple;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("书评区");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
    }
}
