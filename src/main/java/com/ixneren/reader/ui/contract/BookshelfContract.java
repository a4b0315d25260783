package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.UserBookshelfResult;

/**
 * Pairs the bookshelf tab and its presenter: sign-in state, the sign line on the shelf and the
 * server shelf that marks updated books.
 */
public class BookshelfContract {

    public interface View extends BaseContract.BaseView {
        void showSignResult(SignStatusResult result);

        void showSignInfo(SignStatusResult result);

        void showUserBookshelf(UserBookshelfResult result);

        void showSignBookShelfInfo(SignBookShelfDataBean bookShelfInfo);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void sign();

        void getSignInfo(boolean isSignResult);

        void getUserBookshelfResult(int uid);

        void getSignBookShelfInfo();
    }
}
