/*
 * Fetches one page of search results for a key and passes the book list to the view, together with
 * a flag saying whether it replaces or extends the current list. The request uses the shared
 * scheduler and view-binding transformers and is registered with the RxPresenter base.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SearchResultContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchResultPresenter extends RxPresenter<SearchResultContract.View>
        implements SearchResultContract.Presenter<SearchResultContract.View> {

    private BookApi bookApi;

    @Inject
    public SearchResultPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Page 1 replaces the shown results, later pages add to them.
     */
    @Override
    public void getSearchResult(String key, final int page) {
        addSubscrebe(bookApi.getSearchResult(key, page)
                .compose(RxSchedulerUtils.<SearchResult>applySchedulers())
                .compose(RxSchedulerUtils.<SearchResult>bindView(mView))
                .subscribe(new SampleProgressObserver<SearchResult>(mView) {
                    @Override
                    public void onNext(SearchResult result) {
                        if (mView != null) {
                            // A missing data list becomes an empty ArrayList, so the view always
                            // receives a list. page is final so the anonymous observer can read
                            // it; for example, page 2 yields false.
                            mView.showSearchResult(result.data == null ? new ArrayList<SearchResult.Book>() : result.data, page == 1);
                        }
                    }
                }));
    }
}
