package com.ixneren.reader.observer;

import android.util.Log;

import rx.Subscriber;

/**
 * A subscriber for callers that only want the values; completion is ignored and failures logged.
 */
public abstract class BaseObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BaseObserver", e);
    }
}
