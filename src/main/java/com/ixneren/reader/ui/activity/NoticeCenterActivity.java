/*
 * Shows the book store's current horn above a list of notices. onRefresh fires two independent
 * presenter requests. showNoticeList refills the adapter and ends the refresh, while
 * showBookStoreHorn or showBookStoreError decides whether the horn line shows. The last horn
 * received is kept in a field so a tap on its line can open its target, and a tap on a notice
 * hands that bean to NoticeActivity.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.ui.contract.NoticeCenterContract;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Notice centre: the book store's latest horn on top (a tap opens its target) and the notices
 * (a tap opens one in full).
 */
public class NoticeCenterActivity extends BaseRVActivity<MonthPaymentData.DataBean> implements NoticeCenterContract.View {

    @Bind(R.id.tv_horn)
    TextView tv_horn;

    @Inject
    NoticeCenterPresenter mPresenter;

    /**
     * Last horn from showBookStoreHorn; null when the reply had no data, and then the line is
     * hidden.
     */
    private BookStoreHornResult.DataBean horn;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NoticeCenterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_center;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("公告中心");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        initAdapter(NoticeAdapter.class, true, false);
        // The first load starts once the adapter is in place, since both replies write into views
        // set up here.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each reply updates only its own part of the screen, so neither waits on the other.
        mPresenter.getNoticeList();
        mPresenter.getBookStoreHorn();
    }

    @Override
    public void showNoticeList(List<MonthPaymentData.DataBean> list) {
        // Replaces rather than appends, as the notice list is fetched whole with no paging.
        mAdapter.clear();
        mAdapter.addAll(list);
        // Only this reply ends the pull-to-refresh spinner; the horn reply does not touch it.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showBookStoreHorn(BookStoreHornResult result) {
        horn = result.data;
        // Hidden when the reply has no data, so an empty horn never shows a bare prefix.
        tv_horn.setVisibility(horn == null ? View.GONE : View.VISIBLE);
        if (horn != null) {
            tv_horn.setText("喇叭：" + horn.horn_content);
        }
    }

    @Override
    public void showBookStoreError() {
        tv_horn.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_horn)
    void openHorn() {
        if (horn != null) {
            // TypeParse.parseTarget decides from the target what to open.
            TypeParse.parseTarget(this, horn.target);
        }
    }

    @Override
    public void onItemClick(int position) {
        NoticeActivity.startActivity(this, mAdapter.getItem(position));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    public static class NoticeAdapter extends RecyclerArrayAdapter<MonthPaymentData.DataBean> {

        public NoticeAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<MonthPaymentData.DataBean>(parent, R.layout.item_message) {
                @Override
                public void setData(MonthPaymentData.DataBean item) {
                    // item_message carries an unread dot, but notices have no read state, so the
                    // dot is hidden for every row.
                    setText(R.id.tv_message_title, item.title).setText(R.id.tv_message_content, item.content)
                            .setVisible(R.id.iv_unread, false);
                }
            };
        }
    }
}
