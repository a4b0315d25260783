/*
 * Shows an author's page titled with the author's name. startActivity packs uid, name and type
 * into the intent under the INTENT_* keys, and initToolBar reads the name back for the toolbar.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter;

import javax.inject.Inject;

/**
 * An author's page, opened from the book detail and the search. Minimal: the page titled with the author's name.
 */
public class AuthorPageActivity extends BaseActivity {

    @Inject
    AuthorPagePresenter mPresenter;

    /**
     * Intent extra keys shared by startActivity and the reading side; a value put under one key
     * can only be read back under the same string.
     */
    public static final String INTENT_UID = "uid";
    public static final String INTENT_NAME = "name";
    public static final String INTENT_TYPE = "type";

    /**
     * uid and name go in as Strings and type as an int, so reading them back needs getStringExtra
     * and getIntExtra respectively.
     */
    public static void startActivity(Context context, String uid, String name, int type) {
        context.startActivity(new Intent(context, AuthorPageActivity.class).putExtra(INTENT_UID, uid)
                .putExtra(INTENT_NAME, name).putExtra(INTENT_TYPE, type));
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
        String name = getIntent().getStringExtra(INTENT_NAME);
        mCommonToolbar.setTitle("");
        // TextUtils.isEmpty is true for both null and "", so a missing or empty name falls back to
        // "作者主页" and the title is never blank.
        tv_title.setText(TextUtils.isEmpty(name) ? "作者主页" : name);
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
    }
}
