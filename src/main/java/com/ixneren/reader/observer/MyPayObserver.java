package com.ixneren.reader.observer;

import android.util.Log;

import com.ixneren.reader.exception.ApiException;

import rx.Subscriber;

/**
 * Subscriber for order requests: a failure is logged with the message a user would be shown.
 */
public abstract class MyPayObserver<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        ApiException ex = ApiException.from(e);
        Log.w("MyPayObserver", "下单失败：" + ex.getCode() + " " + ex.getDisplayMessage(), e);
    }
}
