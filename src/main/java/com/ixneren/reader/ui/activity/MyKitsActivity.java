/*
 * Lists the user's kits and lets a tap start a horn. The presenter is attached in initDatas and
 * detached in onDestroy. Between those two calls, each onRefresh asks the presenter for the kits,
 * and onResume also fires onRefresh. The presenter answers through showMyKits, which replaces the
 * adapter contents. KitAdapter renders each Kit as a row with its name, remaining count and
 * optional expiry.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.ui.contract.MyKitsContract;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import javax.inject.Inject;

/**
 * My kits: the horns I hold; a tap starts sending a horn.
 */
public class MyKitsActivity extends BaseRVActivity<MyKitsResult.Kit> implements MyKitsContract.View {

    @Inject
    MyKitsListPresenter mPresenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyKitsActivity.class));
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
        tv_title.setText("我的道具");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        initAdapter(KitAdapter.class, true, false);
    }

    @Override
    protected void onResume() {
        // Reloads every time the screen comes to the front, including its first display, so
        // configViews needs no load of its own and counts changed by sending a horn show when the
        // user comes back.
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getMyKits();
    }

    @Override
    public void showMyKits(MyKitsResult result) {
        // Clearing comes before the null check, so a reply without data or lists leaves the list
        // empty rather than showing old kits.
        mAdapter.clear();
        if (result.data != null && result.data.lists != null) {
            mAdapter.addAll(result.data.lists);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The tapped position is not read: any row opens the first horn step with a new
        // HornSendBean.
        HornStep1Activity.startActivity(this, new HornSendBean());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    public static class KitAdapter extends RecyclerArrayAdapter<MyKitsResult.Kit> {

        public KitAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<MyKitsResult.Kit>(parent, R.layout.item_task) {
                @Override
                public void setData(MyKitsResult.Kit item) {
                    // For num 3 and no expire the middle line reads 剩余3个. When expire is set, the
                    // expiry clause is appended after a comma. The third text is the fixed button
                    // label.
                    setText(R.id.tv_task_title, item.name)
                            .setText(R.id.tv_task_text, "剩余" + item.num + "个" + (item.expire == null ? "" : "，有效期至" + item.expire))
                            .setText(R.id.tv_task_state, "使用");
                }
            };
        }
    }
}
