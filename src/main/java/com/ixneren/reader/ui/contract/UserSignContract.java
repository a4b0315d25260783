/*
 * Declares three presenter requests and four view callbacks for the sign-in screen. Three
 * callbacks take a result bean, and the fourth, signErrorCodeData, takes an ApiException, so the
 * view can react to a failed sign request by its error.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.UserSignBean;

/**
 * Sign-in details: the month's sign data, claiming an award and signing a missed day.
 */
public class UserSignContract {

    public interface View extends BaseContract.BaseView {
        void getSignData(UserSignBean bean);

        void getSignAwardData(GetSignAwardBean bean);

        void getFillClickData(FillClickData data);

        void signErrorCodeData(ApiException e);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSignData();

        void getSignAward(String id);

        /**
         * Along with fill_id, the caller passes the row position and the two counts catchNum and
         * needFillNum; the contract puts no range on any of them.
         */
        void getFillClick(String fill_id, int position, int catchNum, int needFillNum);
    }
}
