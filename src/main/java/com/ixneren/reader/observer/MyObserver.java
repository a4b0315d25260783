package com.ixneren.reader.observer;

import com.ixneren.reader.exception.ApiException;

import rx.Subscriber;

/**
 * A subscriber that receives every failure as an ApiException.
 */
public abstract class MyObserver<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        onError(ApiException.from(e));
    }

    protected abstract void onError(ApiException e);
}
