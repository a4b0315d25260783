/*
 * Hosts one ranking list for the publish site. The title comes from the intent, and configViews
 * adds a RankListMaleFragment into fl_content, built from the intent's type and SITE_PUBLISH. The
 * injected presenter is only detached on destroy here.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.presenter.RankListPresenter;

import javax.inject.Inject;

/**
 * A publishing ranking (types 7 and 8): one paged list of the publish site.
 */
public class PublishRanklistActivity extends BaseActivity {

    /**
     * Carries the int ranking type passed to startActivity.
     */
    public static final String INTENT_ID = "type";
    public static final String INTENT_TITLE = "title";
    /** The site of published books. */
    public static final int SITE_PUBLISH = 1;

    @Inject
    RankListPresenter rankListPresenter;

    public static void startActivity(Context context, int type, String title) {
        context.startActivity(new Intent(context, PublishRanklistActivity.class)
                .putExtra(INTENT_ID, type)
                .putExtra(INTENT_TITLE, title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_ranklist;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        tv_title.setText(getIntent().getStringExtra(INTENT_TITLE));
    }

    @Override
    public void configViews() {
        // Without the extra, the type falls back to 7.
        int type = getIntent().getIntExtra(INTENT_ID, 7);
        // After recreation the fragment manager restores the fragment already in fl_content, so
        // adding only when the container is empty keeps a single list.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, RankListMaleFragment.newInstance(type, SITE_PUBLISH, 0, -1))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if the field was never injected.
        if (rankListPresenter != null) {
            rankListPresenter.detachView();
        }
    }
}
