/*
 * Presenter that requests the monthly-VIP notice from BookApi and passes the parsed
 * MonthPaymentData to the view. The request sends no token, unlike the other presenters that pass
 * one.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MonthPaymentContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads the notice of the monthly-VIP library.
 */
public class MonthPaymentPresenter extends RxPresenter<MonthPaymentContract.View> implements MonthPaymentContract.Presenter<MonthPaymentContract.View> {

    /**
     * Set once by the constructor; getMonthPayment is its only user.
     */
    private BookApi bookApi;

    @Inject
    public MonthPaymentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getMonthPayment() {
        // The stream is composed with the view-binding helper first, then with the scheduler
        // helper. Its subscription is handed to addSubscrebe from the RxPresenter base.
        addSubscrebe(bookApi.getMonthPayment()
                .compose(RxSchedulerUtils.bindView(mView))
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<MonthPaymentData>(mView) {
                    @Override
                    public void onNext(MonthPaymentData data) {
                        // The whole response object is forwarded to the view unchanged.
                        mView.getMonthPaymentData(data);
                    }
                }));
    }
}
