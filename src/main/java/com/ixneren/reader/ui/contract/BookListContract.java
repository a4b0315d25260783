/*
 * getBookList takes no arguments, and its result reaches the view as a BookListResult through
 * showBookList.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookListResult;

/**
 * Pairs the special book list screen with BookListPresenter.
 */
public class BookListContract {

    public interface View extends BaseContract.BaseView {
        void showBookList(BookListResult result);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getBookList();
    }
}
