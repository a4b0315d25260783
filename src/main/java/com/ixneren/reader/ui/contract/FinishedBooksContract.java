/*
 * The presenter's getFinishedBooks takes no arguments and passes its FinishedBookResult to the
 * view's showFinishedBooks.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.FinishedBookResult;

/**
 * Finished-books area (完本).
 */
public class FinishedBooksContract {

    public interface View extends BaseContract.BaseView {
        void showFinishedBooks(FinishedBookResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getFinishedBooks();
    }
}
