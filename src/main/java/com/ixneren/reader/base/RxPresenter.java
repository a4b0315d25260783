package com.ixneren.reader.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the requests started for it; detachView drops the view and
 * unsubscribes every request still running.
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
        if (mCompositeSubscription != null && mCompositeSubscription.isUnsubscribed()) {
            // attached again after a detach, e.g. a fragment whose view was rebuilt
            mCompositeSubscription = null;
        }
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }
}
