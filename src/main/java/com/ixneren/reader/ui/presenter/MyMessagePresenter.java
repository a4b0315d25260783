/*
 * Backs the message list screen. It loads pages of messages of one type for the view, and it can
 * request a single message's detail without showing it. Both requests use the injected BookApi and
 * register their subscriptions with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.model.MyMessageListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyMessageContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

import rx.Subscription;

public class MyMessagePresenter extends RxPresenter<MyMessageContract.View> implements MyMessageContract.Presenter {
    private BookApi bookApi;

    @Inject
    public MyMessagePresenter(BookApi api) {
        this.bookApi = api;
    }

    @Override
    public void getMessageList(int page, String message_type) {
        // page and message_type go straight to the API, and the resulting list is passed to the
        // view unchanged.
        Subscription subscription = bookApi.getMyMessageList(page, message_type).compose(RxSchedulerUtils.bindView(mView)).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<MyMessageListResult>(mView) {
            @Override
            public void onNext(MyMessageListResult myMessageListResult) {
                mView.showMessageList(myMessageListResult);
            }
        });
        addSubscrebe(subscription);
    }

    @Override
    public void sendReadMessageDetail(String message_id,String message_type) {
        // Calls the same detail endpoint as MyMessageDetailPresenter but discards the response, so
        // only the request itself matters. Failures fall to the observer's default handling.
        Subscription subscription = bookApi.getMyMessageDetail(message_id,message_type).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<MyMessageDetailResult>(mView) {
            @Override
            public void onNext(MyMessageDetailResult myMessageDetailResult) {
            }
        });
        addSubscrebe(subscription);
    }
}
