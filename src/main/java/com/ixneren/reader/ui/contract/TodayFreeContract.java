package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.TodayFreeResult;

/**
 * Today-free screen: the presenter loads one site's free books, the view shows them.
 */
public class TodayFreeContract {

    public interface View extends BaseContract.BaseView {
        void showTodayFree(TodayFreeResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTodayFree(int site);
    }
}
