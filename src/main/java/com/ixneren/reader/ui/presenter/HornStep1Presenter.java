/*
 * Fetches the horn configuration with the application's current token and passes it to the view's
 * showHornData.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.HornStep1Contract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads the horn styles, texts and prices for the first step of sending a horn.
 */
public class HornStep1Presenter extends RxPresenter<HornStep1Contract.View> implements HornStep1Contract.Presenter<HornStep1Contract.View> {

    private BookApi bookApi;

    @Inject
    public HornStep1Presenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getHornConfig() {
        // In this chain bindView is composed before applySchedulers, the reverse of the order in
        // ForgetPswdChangePresenter.
        addSubscrebe(bookApi.getHornConfig(ReaderApplication.getInstance().getToken())
                .compose(RxSchedulerUtils.bindView(mView))
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<HornData>(mView) {
                    @Override
                    public void onNext(HornData data) {
                        // The data goes to the view with no null check on either the view or the
                        // result, and errors never reach onNext.
                        mView.showHornData(data);
                    }
                }));
    }
}
