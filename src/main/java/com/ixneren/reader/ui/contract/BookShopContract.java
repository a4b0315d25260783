/*
 * Declares the book shop screen's MVP contract: the presenter loads the top tab info and the hot
 * searches, and the view receives each result through its matching show method.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookShopTopTabResult;
import com.ixneren.reader.model.HotSearchResult;

public class BookShopContract {

    public interface View extends BaseContract.BaseView {
        void showBookTabInfo(BookShopTopTabResult result);

        void showHotSearch(HotSearchResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookShopTabInfo();

        void getHotSearch();
    }
}
