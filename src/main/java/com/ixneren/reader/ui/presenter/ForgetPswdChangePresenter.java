/*
 * Sends the password change as one map of form values to BookApi. The request runs on the
 * schedulers from RxSchedulerUtils and is tied to the view with bindView. Results and errors go to
 * the shared ResultObserver from PhoneCodeContract rather than to an inline observer.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ForgetPswdResult;
import com.ixneren.reader.ui.contract.PhoneCodeContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ForgetPswdChangePresenter extends RxPresenter<PhoneCodeContract.View> {

    private BookApi bookApi;

    @Inject
    public ForgetPswdChangePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Sets a new password for the phone, proved by the code sent to it.
     */
    public void changePswd(String phone, String code, String password) {
        // The map keys are the field names the request sends, so a typo here changes what is
        // posted.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("auth_code", code);
        params.put("password", password);
        params.put("app_key", "YOUR_APP_KEY");
        // Here bindView is composed after applySchedulers, which is the reverse of the order in
        // HornStep1Presenter.
        addSubscrebe(bookApi.changePswd(params)
                .compose(RxSchedulerUtils.<ForgetPswdResult>applySchedulers())
                .compose(RxSchedulerUtils.<ForgetPswdResult>bindView(mView))
                .subscribe(new PhoneCodeContract.ResultObserver<ForgetPswdResult>(mView)));
    }
}
