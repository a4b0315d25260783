/*
 * Feeds the notice center view through two requests: the notice list, whose inner lists field is
 * unwrapped before it reaches the view, and the book store horn data. The two requests report
 * errors in different ways.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.NoticeListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.NoticeCenterContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

public class NoticeCenterPresenter extends RxPresenter<NoticeCenterContract.View> implements NoticeCenterContract.Presenter {

    private BookApi bookApi;

    @Inject
    public NoticeCenterPresenter(BookApi api) {
        this.bookApi = api;
    }

    @Override
    public void getNoticeList() {
        Subscription subscription = bookApi.getNoticeList().compose(RxSchedulerUtils.bindView(mView))
                .compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<NoticeListResult>() {
                    @Override
                    public void onNext(NoticeListResult noticeListResult) {
                        // Expects both the result and its data to be non-null; only the lists
                        // field reaches the view.
                        mView.showNoticeList(noticeListResult.data.lists);
                    }
                });
        addSubscrebe(subscription);
    }

    @Override
    public void getBookStoreHorn() {
        Subscription subscription = bookApi.getBookStoreHorn()
                .compose(RxSchedulerUtils.ioMainTransformer())
                .subscribe(new Subscriber<BookStoreHornResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showBookStoreError();
                    }

                    @Override
                    public void onNext(BookStoreHornResult bookStoreHornResult) {
                        mView.showBookStoreHorn(bookStoreHornResult);
                    }
                });
        addSubscrebe(subscription);
    }
}
