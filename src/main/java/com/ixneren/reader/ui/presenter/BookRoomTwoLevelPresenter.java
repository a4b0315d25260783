/*
 * The caller builds the query map, and getBookList passes it unchanged to the category endpoint.
 * The reply goes straight to showBookList through a SampleProgressObserver whose subscription the
 * base presenter keeps.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * Loads one page of a category's books for the query the fragment built.
 */
public class BookRoomTwoLevelPresenter extends RxPresenter<BookRoomTwoLevelContract.View>
        implements BookRoomTwoLevelContract.Presenter<BookRoomTwoLevelContract.View> {

    private BookApi bookApi;

    @Inject
    public BookRoomTwoLevelPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookList(Map<String, String> query) {
        // The query map is used as given, with nothing added or removed, so paging and filters are
        // entirely up to the caller.
        addSubscrebe(bookApi.getBookRoomTwoLevelList(query)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<CategoryBookList>(mView) {
                    @Override
                    public void onNext(CategoryBookList result) {
                        // Each reply is shown as it arrives, with no check on the result before
                        // the view gets it.
                        mView.showBookList(result);
                    }
                }));
    }
}
