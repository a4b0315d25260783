/*
 * Hosts step one of sending a horn. configViews gives HornStep1Adapter the HornSendBean from the
 * intent, or a new one when the extra is missing. It also listens for style changes, showing the
 * chosen image and text in the preview. It then asks the presenter for the horn config, which
 * comes back through showHornData. The adapter receives that config only when it carries a
 * non-empty style list.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.ui.adapter.HornStep1Adapter;
import com.ixneren.reader.ui.contract.HornStep1Contract;
import com.ixneren.reader.ui.presenter.HornStep1Presenter;

import javax.inject.Inject;

/**
 * Sending a horn, step 1: pick a style and a text, previewed on top; "下一步" goes on to step 2
 * with the choice.
 */
public class HornStep1Activity extends BaseActivity implements HornStep1Contract.View {

    /**
     * Extra key for the incoming bean; HornStep2Activity defines its own constant with the same
     * string.
     */
    public static final String HORN_BEAN = "horn_bean";

    @Bind(R.id.iv_horn_bg)
    ImageView iv_horn_bg;
    @Bind(R.id.tv_horn_preview)
    TextView tv_horn_preview;
    @Bind(R.id.rv_horn)
    RecyclerView rv_horn;

    @Inject
    HornStep1Presenter mPresenter;

    private HornStep1Adapter mAdapter;

    public static void startActivity(Context context, HornSendBean bean) {
        context.startActivity(new Intent(context, HornStep1Activity.class).putExtra(HORN_BEAN, bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_horn_step1;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("发喇叭");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // Null when the activity was started without the extra.
        HornSendBean bean = (HornSendBean) getIntent().getSerializableExtra(HORN_BEAN);
        mAdapter = new HornStep1Adapter(this);
        // Falls back to an empty bean so the adapter never receives null.
        mAdapter.setMyKits(bean == null ? new HornSendBean() : bean);
        mAdapter.setStyleChangeListener(new HornStep1Adapter.OnStyleChangeListener() {
            @Override
            public void onStyleChange(String url, String text) {
                // The placeholder stays in the preview until the style image has loaded.
                Glide.with(HornStep1Activity.this).load(url).placeholder(R.drawable.default_cover_h).into(iv_horn_bg);
                tv_horn_preview.setText(text);
            }
        });
        rv_horn.setLayoutManager(new LinearLayoutManager(this));
        rv_horn.setAdapter(mAdapter);
        // Requested only after mAdapter exists, since showHornData writes to it.
        mPresenter.getHornConfig();
    }

    @Override
    public void showHornData(HornData data) {
        // Checks each level from data.data down to the list. A reply with a missing or empty style
        // list leaves the adapter's current data unchanged.
        if (data.data != null && data.data.style != null && data.data.style.lists != null && !data.data.style.lists.isEmpty()) {
            mAdapter.setDatas(data);
        }
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        // The presenter stays attached while the base class tears down and is detached afterwards.
        super.onDestroy();
        mPresenter.detachView();
    }
}
