/*
 * Loads two independent parts of the shop screen, the top tabs and the hot search terms, each with
 * its own request and view callback. Neither request is composed with handleLoading. Errors still
 * go to SampleProgressObserver, which is built with the view. Both subscriptions are registered
 * with addSubscrebe, and because the two calls share no state they can be made in either order.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BookShopTopTabResult;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookShopContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

import rx.Subscription;

public class BookShopPresenter extends RxPresenter<BookShopContract.View>
        implements BookShopContract.Presenter<BookShopContract.View> {

    private BookApi mBookApi;

    @Inject
    public BookShopPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getBookShopTabInfo() {
        Subscription rxSubscription = mBookApi.getBookShopTabs()
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BookShopTopTabResult>(mView) {

                    @Override
                    public void onNext(BookShopTopTabResult result) {
                        mView.showBookTabInfo(result);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void getHotSearch() {
        Subscription rxSubscription = mBookApi.getHotSearch()
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<HotSearchResult>(mView) {
                    @Override
                    public void onNext(HotSearchResult result) {
                        mView.showHotSearch(result);
                    }
                });
        addSubscrebe(rxSubscription);
    }

}
