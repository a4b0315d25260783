/*
 * Shows the list of rankings. initDatas attaches the injected RankListTop3Presenter, configViews
 * gives the RecyclerView a vertical layout and asks the presenter for the data, and the presenter
 * answers through showRankingListTop3, which builds the adapter. onDestroy detaches the presenter.
 */
package com.ixneren.reader.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.ui.adapter.RankListTop3RecyclerViewAdapter;
import com.ixneren.reader.ui.contract.RankListTop3Contract;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter;

import javax.inject.Inject;

/**
 * Ranking overview: every ranking with its icon and top three books; a row opens its ranking.
 */
public class RanklistTop3Activity extends BaseActivity implements RankListTop3Contract.View {

    @Inject
    RankListTop3Presenter mPresenter;

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranklist_top3;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Fills mPresenter through the app component; initDatas needs it there before it can
        // attach.
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("排行榜");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The layout manager is set before the request is made, because a RecyclerView lays out no
        // rows without one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.getRankListTop3();
    }

    @Override
    public void showRankingListTop3(RankingListTop3 result) {
        // Every result replaces the adapter instead of updating the old one, so a second answer
        // rebuilds the whole list.
        mRecyclerView.setAdapter(new RankListTop3RecyclerViewAdapter(this, result));
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before injection has filled mPresenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
