/*
 * Fetches a ranking list one page at a time into a recycler adapter. newInstance stores type,
 * site, time and category_1 in the arguments, and initDatas copies them into fields used by every
 * request. configViews builds the adapter and triggers the first refresh. A refresh resets page to
 * 1 and a load-more increments it. showRankingList replaces the list for page 1 and appends for
 * later pages, and showError rolls a failed later page back.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.adapter.RankListAdapter;
import com.ixneren.reader.ui.contract.RankListContract;
import com.ixneren.reader.ui.presenter.RankListPresenter;

public class RankListMaleFragment extends BaseRVFragment<RankListPresenter,RankingList.Book> implements RankListContract.View {

    private int page;
    private int site;
    private int type;
    private int time;
    private int category_1;


    @Override
    public int getLayoutResId() {
        return R.layout.list_content;
    }

    /**
     * The parameters go into the arguments Bundle, which Android keeps when the fragment is
     * re-created; initDatas reads them back from there.
     */
    public static RankListMaleFragment newInstance(int type,int site,int time,int category_1) {
        RankListMaleFragment fragment = new RankListMaleFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("site",site);
        bundle.putInt("time", time);
        bundle.putInt("category_1", category_1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        // Expects the fragment to have been built through newInstance, since the arguments Bundle
        // is read without a null check.
        Bundle bundle = getArguments();
        site = bundle.getInt("site");
        type = bundle.getInt("type");
        time = bundle.getInt("time");
        category_1=bundle.getInt("category_1");
    }

    @Override
    public void configViews() {
        initAdapter(RankListAdapter.class,true,true);
        ((RankListAdapter)mAdapter).setType(type);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // page is set before the request so that showRankingList sees 1 and clears the old rows.
        page = 1;
        mPresenter.getRankList(type,site,time,page,category_1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        page++;
        mPresenter.getRankList(type,site,time,page,category_1);
    }

    @Override
    public void onItemClick(int position) {
        RankingList.Book book = mAdapter.getAllData().get(position);
        // The clicked row's position is passed along as the last argument.
        BookDetailActivity.startActivity(mContext,book.book_id+"",book.book_name,position);
    }

    @Override
    public void showRankingList(RankingList result) {
        // With page 1 the adapter is emptied and refilled; with page 2 or higher the new books are
        // added after the existing ones.
        if(page == 1) mAdapter.clear();
        mAdapter.addAll(result.data);
    }

    /**
     * page never drops below 1. For example, if page 3 fails it goes back to 2, so the next
     * load-more requests 3 again, while a failed refresh stays at 1.
     */
    @Override
    public void showError(Exception e) {
        // A failed load-more is asked for again on the next one.
        if (page > 1) page--;
        mRecyclerView.setRefreshing(false);
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }
}
