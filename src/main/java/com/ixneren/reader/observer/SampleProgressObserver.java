package com.ixneren.reader.observer;

import android.util.Log;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.exception.ApiException;

/**
 * Reports the end of a request to the view: complete() on success, showError(e) on failure. Without
 * a view it only logs failures.
 */
public abstract class SampleProgressObserver<T> extends MyObserver<T> {

    private final BaseContract.BaseView mView;

    public SampleProgressObserver() {
        this(null);
    }

    public SampleProgressObserver(BaseContract.BaseView view) {
        this.mView = view;
    }

    @Override
    public void onCompleted() {
        if (mView != null) {
            mView.complete();
        }
    }

    @Override
    protected void onError(ApiException e) {
        Log.w("SampleProgressObserver", e.getCode() + " " + e.getDisplayMessage(), e.getCause());
        if (mView != null) {
            mView.showError(e);
        }
    }
}
