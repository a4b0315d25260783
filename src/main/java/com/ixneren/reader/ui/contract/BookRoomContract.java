/*
 * The presenter's getBookRoomList loads the category overview, and the view receives it as a
 * CategoryList through showBookRoomList.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CategoryList;

/**
 * Category overview of the book store.
 */
public class BookRoomContract {

    public interface View extends BaseContract.BaseView {
        void showBookRoomList(CategoryList result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookRoomList();
    }
}
