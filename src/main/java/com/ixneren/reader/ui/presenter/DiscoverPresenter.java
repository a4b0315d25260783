/*
 * Loads the discover data in one BookApi call, run on the schedulers from RxSchedulerUtils, and
 * passes it to the view.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.DiscoverContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads the discover tab's banners and flow entry.
 */
public class DiscoverPresenter extends RxPresenter<DiscoverContract.View>
        implements DiscoverContract.Presenter<DiscoverContract.View> {

    private BookApi mBookApi;

    @Inject
    public DiscoverPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getDiscover() {
        addSubscrebe(mBookApi.getDiscoverDetails()
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<DiscoverData>(mView) {
                    @Override
                    public void onNext(DiscoverData data) {
                        // Both the view and the payload are checked. A null result, or a view that
                        // is null by the time the response arrives, is dropped silently and
                        // nothing is shown.
                        if (mView != null && data != null) {
                            mView.showDiscoverDetails(data);
                        }
                    }
                }));
    }
}
