/*
 * The notice list and the store horn are loaded by two separate presenter calls. The notices
 * arrive as MonthPaymentData.DataBean items, and the view has a showBookStoreError callback
 * alongside showBookStoreHorn.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.MonthPaymentData;

import java.util.List;

/**
 * Notice centre: the notices and the latest horn of the book store.
 */
public class NoticeCenterContract {

    public interface View extends BaseContract.BaseView {
        void showNoticeList(List<MonthPaymentData.DataBean> list);

        void showBookStoreHorn(BookStoreHornResult result);

        void showBookStoreError();
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getNoticeList();

        void getBookStoreHorn();
    }
}
