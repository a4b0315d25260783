/*
 * Shows a single notice taken from its intent, with no presenter and no network call. configViews
 * reads the DataBean and fills the title, the validity line and the content.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MonthPaymentData;

/**
 * One notice in full: its title, how long it runs and its text.
 */
public class NoticeActivity extends BaseActivity {

    public static final String NOTICE = "notice";

    @Bind(R.id.tv_message_title)
    TextView tv_message_title;
    @Bind(R.id.tv_message_time)
    TextView tv_message_time;
    @Bind(R.id.tv_message_content)
    TextView tv_message_content;

    /**
     * The bean travels as a Serializable extra and is read back by the same key in configViews.
     */
    public static void startActivity(Context context, MonthPaymentData.DataBean notice) {
        context.startActivity(new Intent(context, NoticeActivity.class).putExtra(NOTICE, notice));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message_detail;
    }

    /**
     * Left empty, since nothing here is injected.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("公告");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        MonthPaymentData.DataBean notice = (MonthPaymentData.DataBean) getIntent().getSerializableExtra(NOTICE);
        // When the screen is started without the extra, it keeps the layout's own texts.
        if (notice == null) return;
        tv_message_title.setText(notice.title);
        // With endTime set the line reads 有效期至 followed by it; without it the time line is
        // blanked.
        tv_message_time.setText(notice.endTime == null ? "" : "有效期至 " + notice.endTime);
        tv_message_content.setText(notice.content);
    }
}
