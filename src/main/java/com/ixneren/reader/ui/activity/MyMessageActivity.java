/*
 * Shows the user's messages in pages and opens one on tap. The page field tracks the last page
 * asked for: onRefresh resets it to 1 and onLoadMore advances it. showMessageList uses it to
 * decide between replacing and appending rows. A tap on an unread row marks it read on the server
 * and locally and posts an UpdateMyMessageEvent, then opens MyMessageDetailActivity.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyMessageListResult;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.contract.MyMessageContract;
import com.ixneren.reader.ui.presenter.MyMessagePresenter;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * My messages, page by page. Opening an unread one marks it read (the badge loses one) and shows
 * it in full.
 */
public class MyMessageActivity extends BaseRVActivity<MyMessageListResult.MessageBean> implements MyMessageContract.View {

    @Inject
    MyMessagePresenter mPresenter;

    /**
     * Page number of the most recent request. It starts at 1 and grows only through onLoadMore
     * until the next refresh.
     */
    private int page = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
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
        tv_title.setText("我的消息");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        initAdapter(MessageAdapter.class, true, true);
        // The first load happens here, after the adapter exists, since showMessageList writes into
        // mAdapter.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        mPresenter.getMessageList(page, "0");
    }

    @Override
    public void onLoadMore() {
        // The pre-increment sends the next page. After a refresh at page 1, the first load-more
        // asks for page 2 and the next for page 3.
        mPresenter.getMessageList(++page, "0");
    }

    @Override
    public void showMessageList(MyMessageListResult result) {
        // Only the first page replaces the list; later pages append, so rows from page 2 follow
        // those of page 1.
        if (page == 1) {
            mAdapter.clear();
        }
        if (result.data != null && result.data.lists != null) {
            mAdapter.addAll(result.data.lists);
        }
    }

    @Override
    public void onItemClick(int position) {
        MyMessageListResult.MessageBean message = mAdapter.getItem(position);
        // Already-read messages skip the server call and the event, so opening one twice lowers
        // the count only once.
        if (message.is_read != 1) {
            mPresenter.sendReadMessageDetail(String.valueOf(message.id), message.message_type);
            // Flipping the local flag before notifyDataSetChanged makes the row rebind with its
            // unread dot hidden.
            message.is_read = 1;
            mAdapter.notifyDataSetChanged();
            UpdateMyMessageEvent event = new UpdateMyMessageEvent();
            event.unreadMsgNum = -1;
            EventBus.getDefault().post(event);
        }
        MyMessageDetailActivity.startActivity(this, String.valueOf(message.id), message.message_type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    public static class MessageAdapter extends RecyclerArrayAdapter<MyMessageListResult.MessageBean> {

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<MyMessageListResult.MessageBean>(parent, R.layout.item_message) {
                @Override
                public void setData(MyMessageListResult.MessageBean item) {
                    setText(R.id.tv_message_title, item.title).setText(R.id.tv_message_content, item.content)
                            .setVisible(R.id.iv_unread, item.is_read != 1);
                }
            };
        }
    }
}
