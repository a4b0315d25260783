package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;

import java.util.List;

import test.greenDAO.bean.BookShelf;

/**
 * Pairs the manage-bookshelf screen and its presenter: the local shelf, and deleting books from
 * the server shelf.
 */
public class ManageBookshelfContract {

    public interface View extends BaseContract.BaseView {
        void showBookshelf(List<BookShelf> data);

        void onFinishdeleteBookshelf();
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookshelf();

        void deleteBookshelf(String bookIds);
    }
}
