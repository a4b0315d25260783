package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.observer.MyObserver;

/**
 * Pairs the account screens that finish with the code sent to a phone (register, new password,
 * bind mobile) and their presenters: the presenter sends the request, the view hears whether the
 * server took it.
 */
public class PhoneCodeContract {

    public interface View extends BaseContract.BaseView {
        void onSuccess();

        void onFail(String message);
    }

    /**
     * Tells the view whether the server took the request.
     */
    public static class ResultObserver<T> extends MyObserver<T> {
        private final View view;

        public ResultObserver(View view) {
            this.view = view;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(T t) {
            if (view != null) {
                view.onSuccess();
            }
        }

        @Override
        protected void onError(ApiException e) {
            if (view != null) {
                view.onFail(e.getDisplayMessage());
            }
        }
    }
}
