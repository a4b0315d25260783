package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.WellChosenContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads the featured feed: page 0 is the base feed of the tab, later pages are the label pages
 * for the chosen tags. Also fetches the book-store horn.
 */
public class WellChosenPresenter extends RxPresenter<WellChosenContract.View>
        implements WellChosenContract.Presenter<WellChosenContract.View> {

    private BookApi bookApi;

    @Inject
    public WellChosenPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getVerticalRecommendList(String channel, int page, long time, int type, String sex, String labelKey) {
        Map<String, String> query = new HashMap<>();
        query.put("channel", channel);
        query.put("page", String.valueOf(page));
        query.put("time", String.valueOf(time));
        query.put("type", String.valueOf(type));
        if (sex != null) {
            query.put("sex", sex);
        }
        if (!TextUtils.isEmpty(labelKey)) {
            query.put("label", labelKey);
        }
        Observable<WellChosenData> request = page == 0 ? bookApi.getWellChosen(query) : bookApi.getWellChosenLabel(query);
        addSubscrebe(request
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<WellChosenData>(mView) {
                    @Override
                    public void onNext(WellChosenData result) {
                        mView.showVerticalRecommendList(result);
                    }
                }));
    }

    @Override
    public void getBookStoreHorn() {
        // A failed horn request only clears the old horn entries; the feed itself is not touched.
        addSubscrebe(bookApi.getBookStoreHorn()
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new Subscriber<BookStoreHornResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showBookStoreError();
                        }
                    }

                    @Override
                    public void onNext(BookStoreHornResult result) {
                        if (mView != null) {
                            mView.showBookStoreHorn(result);
                        }
                    }
                }));
    }
}
