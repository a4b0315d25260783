/*
 * Drives the sign-in screen. It loads the sign data, claims a sign award by id, and submits a fill
 * click with its position and counts. Each call uses the current token and reports to its own view
 * callback; only getFillClick replaces the default error handling.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.UserSignContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

import rx.Subscription;

public class UserSignPresnter extends RxPresenter<UserSignContract.View> implements UserSignContract.Presenter<UserSignContract.View> {

    private BookApi bookApi;

    @Inject
    public UserSignPresnter(BookApi api) {
        this.bookApi=api;
    }

    @Override
    public void getSignData() {
        Subscription subscribe = bookApi.getServerSignData(ReaderApplication.getInstance().getToken()).compose(RxSchedulerUtils.ioMainTransformer())
                .compose(RxSchedulerUtils.bindView(mView)).subscribe(new SampleProgressObserver<UserSignBean>(mView) {
                    @Override
                    public void onNext(UserSignBean userSignBean) {
                        mView.getSignData(userSignBean);
                    }
                });
        addSubscrebe(subscribe);
    }

    @Override
    public void getSignAward(String id) {
        Subscription subscribe = bookApi.getSignAwardData(ReaderApplication.getInstance().getToken(), id)
                .compose(RxSchedulerUtils.ioMainTransformer()).compose(RxSchedulerUtils.bindView(mView))
                .subscribe(new SampleProgressObserver<GetSignAwardBean>(mView) {
            @Override
            public void onNext(GetSignAwardBean getSignAwardBean) {
                mView.getSignAwardData(getSignAwardBean);
            }
        });
        addSubscrebe(subscribe);
    }

    @Override
    public void getFillClick(String fill_id, int position, int catchNum, int needFillNum) {
        // fill_id, position, catchNum and needFillNum go to the API as given, with the token
        // placed between position and catchNum in the argument order.
        Subscription subscribe = bookApi.getFillClickData(fill_id, position, ReaderApplication.getInstance().getToken(), catchNum, needFillNum)
                .compose(RxSchedulerUtils.ioMainTransformer())
                .compose(RxSchedulerUtils.bindView(mView))
                .subscribe(new SampleProgressObserver<FillClickData>(mView) {
            @Override
            public void onNext(FillClickData fillClickData) {
                mView.getFillClickData(fillClickData);
            }

            @Override
            protected void onError(ApiException e) {
                mView.signErrorCodeData(e);
            }
        });

        addSubscrebe(subscribe);

    }

}
