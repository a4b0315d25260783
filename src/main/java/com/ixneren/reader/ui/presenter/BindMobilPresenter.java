/*
 * getSmsCode asks the server to text a code to a phone number and shows the view only the
 * failures. bindMobile then sends that number together with the code the user received. Both
 * requests go through the same scheduler and view-binding transformers, and the base presenter
 * keeps their subscriptions.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BindMobileResult;
import com.ixneren.reader.model.RegistSmsData;
import com.ixneren.reader.observer.MyObserver;
import com.ixneren.reader.ui.contract.PhoneCodeContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

public class BindMobilPresenter extends RxPresenter<PhoneCodeContract.View> {

    private BookApi bookApi;

    @Inject
    public BindMobilPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Has the server send a code to the phone; only a failure is reported.
     */
    public void getSmsCode(String phone) {
        // The whole chain is handed to addSubscrebe so the base presenter holds the subscription.
        addSubscrebe(bookApi.getSmsRequest(phone)
                .compose(RxSchedulerUtils.<RegistSmsData>applySchedulers())
                .compose(RxSchedulerUtils.<RegistSmsData>bindView(mView))
                .subscribe(new MyObserver<RegistSmsData>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A successful reply carries nothing the view needs, so both onNext and
                    // onCompleted do nothing.
                    @Override
                    public void onNext(RegistSmsData data) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The view may be gone by the time the error arrives, and this check keeps
                        // the message from going to a null view.
                        if (mView != null) {
                            mView.onFail(e.getDisplayMessage());
                        }
                    }
                }));
    }

    /**
     * Binds the phone to the logged-in user with the code sent to it.
     */
    public void bindMobile(String phone, String code) {
        // PhoneCodeContract.ResultObserver handles both success and failure, and it receives the
        // view at subscription time.
        addSubscrebe(bookApi.getBindMobile(phone, code)
                .compose(RxSchedulerUtils.<BindMobileResult>applySchedulers())
                .compose(RxSchedulerUtils.<BindMobileResult>bindView(mView))
                .subscribe(new PhoneCodeContract.ResultObserver<BindMobileResult>(mView)));
    }
}
