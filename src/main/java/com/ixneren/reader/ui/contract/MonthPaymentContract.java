/*
 * The view's getMonthPaymentData receives the loaded MonthPaymentData and does not fetch it; the
 * presenter's getMonthPayment does the loading.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MonthPaymentData;

/**
 * Monthly-VIP library: the notice shown above the tabs.
 */
public class MonthPaymentContract {

    public interface View extends BaseContract.BaseView {
        void getMonthPaymentData(MonthPaymentData data);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getMonthPayment();
    }
}
