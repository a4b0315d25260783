/*
 * Checks a phone number with the server for the forgot-password and registration flows.
 * checkRegistNum builds a parameter map, sends it through BookApi on the shared schedulers and
 * registers the subscription with addSubscrebe. The parsed result goes to checkResult, and an
 * ApiException goes to checkLoginOnEer.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.PhoneNumCheckResult;
import com.ixneren.reader.observer.MyObserver;
import com.ixneren.reader.ui.contract.ForgetAndRegistCheckNumContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ForgetAndRegistCheckNumPresenter extends RxPresenter<ForgetAndRegistCheckNumContract.View> implements ForgetAndRegistCheckNumContract.Presenter<ForgetAndRegistCheckNumContract.View> {

    private BookApi bookApi;

    @Inject
    public ForgetAndRegistCheckNumPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }


    @Override
    public void checkRegistNum(String phone, String codeGet, int type) {
        Map<String, Object> params = new HashMap<>();
        // The graph_auth_code key is left out entirely when no code was entered, rather than being
        // sent as an empty value.
        if (!TextUtils.isEmpty(codeGet))
            params.put("graph_auth_code", codeGet);
        // type is always sent and is boxed to an Integer, because the map holds Object values.
        params.put("type", type);

        addSubscrebe(
                bookApi.checkPhoneNum(phone, params)
                        .compose(RxSchedulerUtils.applySchedulers())
                        .compose(RxSchedulerUtils.bindView(mView))
                        .subscribe(new MyObserver<PhoneNumCheckResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(PhoneNumCheckResult phoneNumCheckResult) {
                                mView.checkResult(phoneNumCheckResult);
                            }

                            @Override
                            protected void onError(ApiException exception) {
                                // The view may have been detached before the error arrives, so the
                                // callback is skipped when mView is null.
                                if (mView != null) {
                                    mView.checkLoginOnEer(exception);
                                }
                            }
                        }));
    }


}
