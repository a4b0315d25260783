package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.OrderInfoResult;

/**
 * Second step of sending a horn: match the target by name, then send a free horn or order one.
 */
public class HornStep2Contract {

    public interface View extends BaseContract.BaseView {
        void showMachInfo(HornSearchData data);

        void sendHornResult(BaseBean bean);

        void showOrderResult(OrderInfoResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void match(int type, String name);

        void sendHorn(HornSendBean bean);

        void order(int platform, int type, int totalAmount, int sendHornCount, long bookId, String bookType,
                   HornSendBean bean);
    }
}
