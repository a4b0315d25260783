/*
 * Standalone category screen that puts BookRoomFragment into fl_content under a "分类" toolbar.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.BookRoomFragment;

/**
 * Category overview as a screen of its own (kpath://category): hosts BookRoomFragment.
 */
public class BookClassifyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_classify;
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("分类");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        // The fragment manager restores added fragments after a configuration change. Adding only
        // when fl_content is empty keeps a second BookRoomFragment from landing on top of the
        // restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, BookRoomFragment.newInstance())
                    .commit();
        }
    }
}
