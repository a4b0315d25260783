package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyMessageListResult;

/**
 * My messages: a page of the list, and marking one as read.
 */
public class MyMessageContract {

    public interface View extends BaseContract.BaseView {
        void showMessageList(MyMessageListResult result);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getMessageList(int page, String message_type);

        void sendReadMessageDetail(String message_id, String message_type);
    }
}
