package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyMessageDetailResult;

/**
 * One message, read from the server (which marks it read).
 */
public class MyMessageDetailContract {

    public interface View extends BaseContract.BaseView {
        void showMessageDetail(MyMessageDetailResult result);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getMessageDetail(String message_id, String message_type);
    }
}
