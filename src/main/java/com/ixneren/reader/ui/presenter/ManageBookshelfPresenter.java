/*
 * Presenter for the bookshelf-management screen. It reads the local shelf table through the
 * application's DAO session and sends delete requests to the server through BookApi. Results go to
 * the attached view. The asynchronous path checks that the view is still attached before it calls
 * back.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ManageBookshelfContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

import test.greenDAO.dao.BookShelfDao;

public class ManageBookshelfPresenter extends RxPresenter<ManageBookshelfContract.View>
        implements ManageBookshelfContract.Presenter<ManageBookshelfContract.View> {

    /**
     * Set once by the constructor and used only by deleteBookshelf.
     */
    private BookApi bookApi;

    @Inject
    public ManageBookshelfPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * The local shelf, last read first, as the shelf tab shows it.
     */
    @Override
    public void getBookshelf() {
        // The query runs synchronously on the caller's thread. The second ordering, by
        // AddShelfTime descending, only breaks ties between books with the same LastReaderTime.
        mView.showBookshelf(ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                .orderDesc(BookShelfDao.Properties.LastReaderTime).orderDesc(BookShelfDao.Properties.AddShelfTime).list());
    }

    /**
     * Removes the comma-separated book ids from the user's server shelf.
     */
    @Override
    public void deleteBookshelf(String bookIds) {
        // The token is read from the application at call time, so the request uses whatever token
        // is current then. The subscription is passed to addSubscrebe from the RxPresenter base,
        // and the stream is composed with the scheduler and view-binding helpers.
        addSubscrebe(bookApi.deleteBookshelf(ReaderApplication.getInstance().getToken(), bookIds)
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.bindView(mView))
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean result) {
                        // The response can arrive after the view has detached, so the view is
                        // null-checked before the completion callback.
                        if (mView != null) {
                            mView.onFinishdeleteBookshelf();
                        }
                    }
                }));
    }
}
