/*
 * Shows a titled honour-list page (荣誉榜) with a back icon. start packs the book id and cover into
 * the intent under the two keys, but nothing in this class reads them back. setupActivityComponent
 * is empty, so this screen gets no injection.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * A book's honour list, opened from the book detail. Minimal: the titled page.
 */
public class HonorActivity extends BaseActivity {

    /**
     * Intent extra keys used by start; a reader of the extras must use the same strings.
     */
    public static final String INTENT_BOOK_ID = "bookId";
    public static final String INTENT_COVER = "cover";

    public static void start(Context context, String bookId, String cover) {
        context.startActivity(new Intent(context, HonorActivity.class)
                .putExtra(INTENT_BOOK_ID, bookId).putExtra(INTENT_COVER, cover));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_simple;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("荣誉榜");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
    }
}
