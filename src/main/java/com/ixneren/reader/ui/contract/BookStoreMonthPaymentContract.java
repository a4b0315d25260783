/*
 * The presenter fetches one page of the library by number. The view gets the data together with
 * the page number it belongs to.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MonthPaymentBookStoreData;

/**
 * The books of the monthly-VIP library, page by page.
 */
public class BookStoreMonthPaymentContract {

    public interface View extends BaseContract.BaseView {
        void showBookStore(MonthPaymentBookStoreData data, int page);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookStore(int page);
    }
}
