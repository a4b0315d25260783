/*
 * Lists the running activities from ActivityCenterPresenter and opens an activity's url on tap.
 * The presenter is attached in initDatas and detached in onDestroy. The first load in configViews
 * and each pull-to-refresh both call getActivityList. The presenter hands the result back through
 * showActivityList, which replaces the adapter's rows.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.ui.contract.ActivityCenterContract;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import javax.inject.Inject;

/**
 * Activity centre: the running activities; a tap opens the activity's link.
 */
public class ActivityCenterActivity extends BaseRVActivity<ActivityListResult.ActivityBean> implements ActivityCenterContract.View {

    /**
     * Set by ActivityCenterActivity_MembersInjector during appComponent.inject(this), so it is
     * usable from initDatas on.
     */
    @Inject
    ActivityCenterPresenter mPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityCenterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("活动中心");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The list request comes after initAdapter because showActivityList writes into mAdapter.
        initAdapter(ActivityAdapter.class, true, false);
        mPresenter.getActivityList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getActivityList();
    }

    @Override
    public void showActivityList(ActivityListResult result) {
        // Clearing first makes every response replace the list rather than append to it, so a
        // refresh never doubles the rows. A null data or null lists leaves the list empty instead
        // of throwing.
        mAdapter.clear();
        if (result.data != null && result.data.lists != null) {
            mAdapter.addAll(result.data.lists);
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes mAdapter's current items, and the item's url is handed unchanged to
        // TypeParse.parseTarget with this screen as context.
        TypeParse.parseTarget(this, mAdapter.getItem(position).url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * Binds each ActivityBean to one item_activity row: title, deadline text and cover image.
     */
    public static class ActivityAdapter extends RecyclerArrayAdapter<ActivityListResult.ActivityBean> {

        public ActivityAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<ActivityListResult.ActivityBean>(parent, R.layout.item_activity) {
                @Override
                public void setData(ActivityListResult.ActivityBean item) {
                    // A null end_time shows an empty deadline instead of the bare prefix.
                    // Otherwise the server's end_time string is shown unchanged after "截止 ".
                    setText(R.id.tv_activity_title, item.title)
                            .setText(R.id.tv_activity_time, item.end_time == null ? "" : "截止 " + item.end_time)
                            .setImageUrl(R.id.iv_activity_cover, item.cover, R.drawable.default_cover_h);
                }
            };
        }
    }
}
