/*
 * Screen titled "书评详情" for one comment of a book. startActivity carries the book id, the comment
 * id and a level in the intent under the three INTENT_* keys.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter;

import javax.inject.Inject;

/**
 * One comment with its replies, opened from the book detail. Minimal: the titled page.
 */
public class BookCommentDetailActivity extends BaseActivity {

    @Inject
    CommentDetailPresenter mPresenter;

    /**
     * Keys for the intent extras; any reader must use these same strings.
     */
    public static final String INTENT_BOOK_ID = "bookId";
    public static final String INTENT_COMMENT_ID = "commentId";
    public static final String INTENT_LEVEL = "level";

    /**
     * bookId is stored as a long, commentId as a String and level as an int. Reading them back
     * needs getLongExtra, getStringExtra and getIntExtra with these keys.
     */
    public static void startActivity(Context context, long bookId, String commentId, int level) {
        context.startActivity(new Intent(context, BookCommentDetailActivity.class).putExtra(INTENT_BOOK_ID, bookId)
                .putExtra(INTENT_COMMENT_ID, commentId).putExtra(INTENT_LEVEL, level));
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
        tv_title.setText("书评详情");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
    }
}
