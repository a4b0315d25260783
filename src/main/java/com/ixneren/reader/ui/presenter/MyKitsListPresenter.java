/*
 * Presenter that fetches the horn list for the current user from BookApi and hands the parsed
 * result to the view. The request is keyed by the application's current token.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyKitsContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads the horns the logged-in user holds.
 */
public class MyKitsListPresenter extends RxPresenter<MyKitsContract.View> implements MyKitsContract.Presenter<MyKitsContract.View> {

    /**
     * Set once by the constructor and used only by getMyKits.
     */
    private BookApi mBookApi;

    @Inject
    public MyKitsListPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getMyKits() {
        // The token is read at call time. The view-binding helper is composed before the scheduler
        // helper, and the subscription goes to addSubscrebe from the RxPresenter base.
        addSubscrebe(mBookApi.getMyKits(ReaderApplication.getInstance().getToken())
                .compose(RxSchedulerUtils.bindView(mView))
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<MyKitsResult>(mView) {
                    @Override
                    public void onNext(MyKitsResult result) {
                        // The whole MyKitsResult is passed on without filtering; the view decides
                        // what to show.
                        mView.showMyKits(result);
                    }
                }));
    }
}
