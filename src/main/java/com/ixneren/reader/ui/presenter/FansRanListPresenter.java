package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.base.RxPresenter;

import javax.inject.Inject;

/**
 * Presenter named only by AppComponent: it keeps the BookApi the component builds it with.
 */
public class FansRanListPresenter extends RxPresenter<BaseContract.BaseView> {

    private BookApi mBookApi;

    @Inject
    public FansRanListPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }
}
