package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CategoryBookList;

import java.util.Map;

/**
 * Book list of one category, filtered by the query that the drop-down menus build.
 */
public class BookRoomTwoLevelContract {

    public interface View extends BaseContract.BaseView {
        void showBookList(CategoryBookList data);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookList(Map<String, String> query);
    }
}
