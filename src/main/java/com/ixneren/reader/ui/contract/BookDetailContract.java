package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.BookDirectoryList;

/**
 * Pairs the book detail screen with its presenter: the detail itself, the shelf, the directory
 * for a whole-book download, and the whole-book purchase.
 */
public class BookDetailContract {

    public interface View extends BaseContract.BaseView {
        void showBookDetail(BookDetail bookDetail);

        void onFinishAddBookshelf();

        void onFinishdeleteBookshelf();

        void showBookDirectory(BookDirectoryList bookDirectoryList);

        void showBookBuyStatus(BookBuyStatusData bookBuyStatusData);

        void subscribeForSingleBookData(BaseBean baseBean);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookDetail(String bookId, long time);

        void addBookshelf(String bookId);

        void getBookDirectory(int bookId);

        void subscribeForSingleBook(long bookId);
    }
}
