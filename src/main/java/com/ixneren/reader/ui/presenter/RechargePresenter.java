/*
 * Loads the account of the logged-in user. getAcountInfo reads the uid from UserManager, requests
 * the account through BookApi.getAcountInfo and passes the AcountInfoResult to the view's
 * showAcountInfo.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RechargeContract;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.UserManager;

import javax.inject.Inject;

/**
 * Loads the logged-in user's account for the recharge screen.
 */
public class RechargePresenter extends RxPresenter<RechargeContract.View> implements RechargeContract.Presenter<RechargeContract.View> {

    private BookApi bookApi;

    @Inject
    public RechargePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAcountInfo() {
        // The uid is read synchronously while the chain is built, so UserManager must already hold
        // user info with its data set. In this chain bindView is composed before applySchedulers,
        // the reverse of the order used by the search presenters.
        addSubscrebe(bookApi.getAcountInfo(UserManager.getInstance().getUserInfo().data.uid)
                .compose(RxSchedulerUtils.bindView(mView))
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<AcountInfoResult>(mView) {
                    @Override
                    public void onNext(AcountInfoResult result) {
                        // The result goes to the view without a null check, so the view has to
                        // stay attached until it arrives.
                        mView.showAcountInfo(result);
                    }
                }));
    }
}
