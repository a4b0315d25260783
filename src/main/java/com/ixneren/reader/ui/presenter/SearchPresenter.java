/*
 * Drives the search screen with two independent requests: getHotWordList fetches the hot search
 * words, and getAutoCompleteList fetches completions for a typed key. Both run a BookApi call
 * through the shared scheduler and view-binding transformers and register the subscription with
 * the RxPresenter base. Each then forwards its reply to the matching view method only while a view
 * is attached.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SearchContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

public class SearchPresenter extends RxPresenter<SearchContract.View>
        implements SearchContract.Presenter<SearchContract.View> {

    private BookApi bookApi;

    @Inject
    public SearchPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getHotWordList() {
        addSubscrebe(bookApi.getHotSearch()
                .compose(RxSchedulerUtils.<HotSearchResult>applySchedulers())
                .compose(RxSchedulerUtils.<HotSearchResult>bindView(mView))
                .subscribe(new SampleProgressObserver<HotSearchResult>(mView) {
                    @Override
                    public void onNext(HotSearchResult result) {
                        // The null check covers a view that detaches while the request is still
                        // running.
                        if (mView != null) {
                            mView.showHotWordList(result);
                        }
                    }
                }));
    }

    @Override
    public void getAutoCompleteList(String key) {
        // This method cancels no earlier completion request, so each key passed in starts its own
        // request and its own delivery to showAutoCompleteList.
        addSubscrebe(bookApi.getSearchAutoCmpData(key)
                .compose(RxSchedulerUtils.<SearchAutoCmpData>applySchedulers())
                .compose(RxSchedulerUtils.<SearchAutoCmpData>bindView(mView))
                .subscribe(new SampleProgressObserver<SearchAutoCmpData>(mView) {
                    @Override
                    public void onNext(SearchAutoCmpData data) {
                        // The data object is forwarded as received, even if it holds no
                        // completions.
                        if (mView != null) {
                            mView.showAutoCompleteList(data);
                        }
                    }
                }));
    }
}
