package com.ixneren.reader.base;

/**
 * The parts every contract's view and presenter share.
 */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showError(Exception e);

        void complete();
    }
}
