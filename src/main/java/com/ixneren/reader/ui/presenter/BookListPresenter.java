/*
 * Loads the book list from BookApi on each getBookList call and passes the result straight to
 * showBookList, with no null or status check. The request goes through the shared scheduler
 * transformer and then the loading transformer. Errors are handled by SampleProgressObserver,
 * which is built with the view, and the subscription is registered with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookListContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

public class BookListPresenter extends RxPresenter<BookListContract.View> implements BookListContract.Presenter {

    private BookApi bookApi;

    @Inject
    public BookListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookList() {
        addSubscrebe(bookApi.getBookList()
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.handleLoading(mView))
                .subscribe(new SampleProgressObserver<BookListResult>(mView) {
                    @Override
                    public void onNext(BookListResult result) {
                        mView.showBookList(result);
                    }
                }));
    }

}
