/*
 * Requests today's free books for one site through BookApi.getTodayFree on the shared schedulers.
 * It shows the TodayFreeResult only when the view, the reply and its data are all present.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TodayFreeContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads today's free books of one site (2 male, 3 female).
 */
public class TodayFreePresenter extends RxPresenter<TodayFreeContract.View>
        implements TodayFreeContract.Presenter<TodayFreeContract.View> {

    private BookApi mBookApi;

    @Inject
    public TodayFreePresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getTodayFree(int site) {
        // The site value goes to the API as given, without checking that it is one of the listed
        // values.
        addSubscrebe(mBookApi.getTodayFree(site)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<TodayFreeResult>(mView) {
                    @Override
                    public void onNext(TodayFreeResult result) {
                        // A null reply, null data or a detached view leaves the view untouched
                        // rather than throwing.
                        if (mView != null && result != null && result.data != null) {
                            mView.showTodayFree(result);
                        }
                    }
                }));
    }
}
