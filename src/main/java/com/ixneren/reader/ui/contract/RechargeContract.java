package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AcountInfoResult;

/**
 * Recharge screen: the account's balance, shown above the recharge dialog.
 */
public class RechargeContract {

    public interface View extends BaseContract.BaseView {
        void showAcountInfo(AcountInfoResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAcountInfo();
    }
}
