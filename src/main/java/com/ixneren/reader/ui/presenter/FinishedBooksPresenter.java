/*
 * Fetches the finished-books data with one BookApi call on the schedulers from RxSchedulerUtils
 * and passes the result to the view's showFinishedBooks.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.FinishedBooksContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads the finished-books area.
 */
public class FinishedBooksPresenter extends RxPresenter<FinishedBooksContract.View>
        implements FinishedBooksContract.Presenter<FinishedBooksContract.View> {

    private BookApi bookApi;

    @Inject
    public FinishedBooksPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getFinishedBooks() {
        addSubscrebe(bookApi.getFinishedBookRequest()
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<FinishedBookResult>(mView) {
                    @Override
                    public void onNext(FinishedBookResult result) {
                        // Unlike DiscoverPresenter, this path checks neither the view nor the
                        // result for null before calling showFinishedBooks. Errors never reach
                        // onNext, so they are handled outside this method.
                        mView.showFinishedBooks(result);
                    }
                }));
    }
}
