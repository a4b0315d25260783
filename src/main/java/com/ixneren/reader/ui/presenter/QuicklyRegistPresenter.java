/*
 * Sends a phone registration request. regist packs the phone, verification code and password into
 * a UserRegistBean and calls BookApi.getUserRegist. The UserLoginModel reply then runs through the
 * shared scheduler and view-binding transformers to a PhoneCodeContract.ResultObserver, which
 * reports to the current view.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.ui.contract.PhoneCodeContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

public class QuicklyRegistPresenter extends RxPresenter<PhoneCodeContract.View> {

    private BookApi bookApi;

    @Inject
    public QuicklyRegistPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Registers the phone with the code sent to it and the chosen password.
     */
    public void regist(String phone, String code, String password) {
        UserRegistBean bean = new UserRegistBean();
        bean.mobile = phone;
        bean.auth_code = code;
        bean.password = password;
        bean.app_key = "YOUR_APP_KEY";
        // mView is read once, when the chain is built, so the view should be attached before
        // regist is called; the subscription is handed to the RxPresenter base through
        // addSubscrebe.
        addSubscrebe(bookApi.getUserRegist(bean)
                .compose(RxSchedulerUtils.<UserLoginModel>applySchedulers())
                .compose(RxSchedulerUtils.<UserLoginModel>bindView(mView))
                .subscribe(new PhoneCodeContract.ResultObserver<UserLoginModel>(mView)));
    }
}
