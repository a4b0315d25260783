/*
 * Requests one page of the monthly VIP library at a time. Each reply goes to the view together
 * with the page number that was asked for. The base presenter keeps the subscription, and
 * SampleProgressObserver handles progress and errors.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookStoreMonthPaymentContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads the monthly-VIP library's books page by page.
 */
public class BookStoreMonthPaymentPresenter extends RxPresenter<BookStoreMonthPaymentContract.View>
        implements BookStoreMonthPaymentContract.Presenter<BookStoreMonthPaymentContract.View> {

    private BookApi bookApi;

    @Inject
    public BookStoreMonthPaymentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookStore(final int page) {
        // The second argument is the current time in milliseconds, so two requests for the same
        // page carry different values.
        addSubscrebe(bookApi.getMonthpaymentBookStore(page, System.currentTimeMillis())
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<MonthPaymentBookStoreData>(mView) {
                    @Override
                    public void onNext(MonthPaymentBookStoreData data) {
                        // page is final so the callback can pass it on, telling the view which
                        // request this reply answers. For example, a reply to getBookStore(2)
                        // arrives as showBookStore(data, 2).
                        mView.showBookStore(data, page);
                    }
                }));
    }
}
