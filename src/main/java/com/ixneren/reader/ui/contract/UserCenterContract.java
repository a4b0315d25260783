package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AcountInfoResult;

/**
 * Pairs the user centre tab and its presenter: the header shows the account info.
 */
public class UserCenterContract {

    public interface View extends BaseContract.BaseView {
        void showUserInfo(AcountInfoResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
    }
}
