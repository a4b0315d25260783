/*
 * Loads one message by the id and type passed in its intent and fills three text views with it.
 * configViews asks the presenter for the detail right after the views are set up.
 * showMessageDetail then writes the title, the formatted time and the body. showError and complete
 * do nothing.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.ui.contract.MyMessageDetailContract;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * One message in full, loaded from the server by id and type.
 */
public class MyMessageDetailActivity extends BaseActivity implements MyMessageDetailContract.View {

    /**
     * Intent keys shared by startActivity and configViews; both values travel as strings.
     */
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_TYPE = "message_type";

    @Bind(R.id.tv_message_title)
    TextView tv_message_title;
    @Bind(R.id.tv_message_time)
    TextView tv_message_time;
    @Bind(R.id.tv_message_content)
    TextView tv_message_content;

    @Inject
    MyMessageDetailPresenter mPresenter;

    public static void startActivity(Context context, String messageId, String messageType) {
        context.startActivity(new Intent(context, MyMessageDetailActivity.class)
                .putExtra(MESSAGE_ID, messageId).putExtra(MESSAGE_TYPE, messageType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("消息详情");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // Missing extras arrive as null and are passed on to the presenter as they are.
        mPresenter.getMessageDetail(getIntent().getStringExtra(MESSAGE_ID), getIntent().getStringExtra(MESSAGE_TYPE));
    }

    @Override
    public void showMessageDetail(MyMessageDetailResult result) {
        // A reply without data leaves the views with whatever the layout holds.
        if (result.data == null) return;
        tv_message_title.setText(result.data.title);
        // Date counts milliseconds, so created_at is scaled by 1000 as a seconds value, then
        // formatted as year-month-day hour:minute in the China locale.
        tv_message_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(result.data.created_at * 1000)));
        tv_message_content.setText(result.data.content);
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
        // Pairs with attachView in initDatas.
        mPresenter.detachView();
    }
}
