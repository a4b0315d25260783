/*
 * Loads one message's detail by id and type and hands the result to the view. The subscription is
 * tracked with addSubscrebe, and errors go to a SampleProgressObserver built with the view.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyMessageDetailContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

import rx.Subscription;

public class MyMessageDetailPresenter extends RxPresenter<MyMessageDetailContract.View> implements MyMessageDetailContract.Presenter {
    private BookApi bookApi;

    @Inject
    public MyMessageDetailPresenter(BookApi api) {
        this.bookApi = api;
    }

    @Override
    public void getMessageDetail(String message_id, String message_type) {
        // bindView is composed before the io-to-main transformer here, which is the reverse of the
        // order used in RewardPresenter and UserSignPresnter.
        Subscription subscription = bookApi.getMyMessageDetail(message_id, message_type).compose(RxSchedulerUtils.bindView(mView)).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<MyMessageDetailResult>(mView) {
            @Override
            public void onNext(MyMessageDetailResult myMessageDetailResult) {
                mView.showMessageDetail(myMessageDetailResult);
            }
        });
        addSubscrebe(subscription);
    }
}
