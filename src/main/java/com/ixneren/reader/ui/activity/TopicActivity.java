/*
 * Lists the server's topics as plain text rows. configViews asks the presenter for the list, and
 * showTopicList builds one line per topic and sets a new ArrayAdapter each time it is called.
 * Errors and completion are ignored, so a failed load leaves the list empty.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.ui.contract.TopicContract;
import com.ixneren.reader.ui.presenter.TopicPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Topic list (专题) from the server.
 */
public class TopicActivity extends BaseActivity implements TopicContract.View {

    @Inject
    TopicPresenter mPresenter;
    @Bind(R.id.lv_list)
    ListView mListView;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TopicActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("专题");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The request is made after initDatas has attached this view to the presenter.
        mPresenter.getTopicList();
    }

    @Override
    public void showTopicList(TopicListResult result) {
        List<String> titles = new ArrayList<>();
        // A null result or data list gives an empty adapter, not an exception.
        if (result != null && result.data != null) {
            for (TopicListResult.Topic topic : result.data) {
                // A topic with a null intro shows only its title; e.g. title "A" and intro "B"
                // become "A\nB" across two lines.
                titles.add(topic.intro == null ? topic.title : topic.title + "\n" + topic.intro);
            }
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        // Detaches before the base class tears down, pairing with attachView in initDatas.
        mPresenter.detachView();
        super.onDestroy();
    }
}
