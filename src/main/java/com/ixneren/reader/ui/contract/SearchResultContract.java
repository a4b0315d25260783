package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SearchResult;

import java.util.List;

/**
 * Pairs the search results list and its presenter: one page of the books matching a word.
 */
public class SearchResultContract {

    public interface View extends BaseContract.BaseView {
        void showSearchResult(List<SearchResult.Book> books, boolean isRefresh);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSearchResult(String key, int page);
    }
}
