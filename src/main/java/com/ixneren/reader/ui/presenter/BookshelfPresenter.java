/*
 * Drives the bookshelf screen's network calls. Each method builds a BookApi request, runs it
 * through the shared scheduler transformer, registers the subscription with addSubscrebe, and
 * hands the result to the attached view. sign() chains into getSignInfo(true), so the view sees
 * the refreshed sign status through the sign-result callback instead of the plain info callback.
 * Token-based calls read the session token from ReaderApplication at the moment of the call.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SignBean;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignResult;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookshelfContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

public class BookshelfPresenter extends RxPresenter<BookshelfContract.View>
        implements BookshelfContract.Presenter<BookshelfContract.View> {

    private final String TAG = BookshelfPresenter.class.getSimpleName();

    private BookApi bookApi;

    @Inject
    public BookshelfPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void sign() {
        SignBean signBean = new SignBean();
        signBean.access_token = ReaderApplication.getInstance().getToken();
        signBean.app_key = "YOUR_APP_KEY";
        // The sign response itself is not shown to the view; it only decides whether a follow-up
        // status request is made.
        addSubscrebe(bookApi.postSign(signBean)
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.bindView(mView))
                .subscribe(new SampleProgressObserver<SignResult>(mView) {
                    @Override
                    public void onNext(SignResult signResult) {
                        if (signResult != null) {
                            // Passing true routes the new status to showSignResult; a null
                            // SignResult ends here with no follow-up request.
                            getSignInfo(true);
                        }
                    }
                }));
    }

    @Override
    public void getSignInfo(final boolean isSignResult) {
        addSubscrebe(bookApi.getSignStatus(ReaderApplication.getInstance().getToken())
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.bindView(mView))
                .subscribe(new SampleProgressObserver<SignStatusResult>(mView) {
                    @Override
                    public void onNext(SignStatusResult signBeen) {
                        if (signBeen != null) {
                            if (isSignResult) {
                                mView.showSignResult(signBeen);
                            } else {
                                mView.showSignInfo(signBeen);
                            }
                        }
                    }
                }));
    }

    @Override
    public void getUserBookshelfResult(int uid) {
        addSubscrebe(bookApi.getUserBookshelfResult(uid)
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.bindView(mView))
                .subscribe(new SampleProgressObserver<UserBookshelfResult>(mView) {
                    @Override
                    public void onNext(UserBookshelfResult result) {
                        // Unlike the sign callbacks, the result is passed to the view without a
                        // null check.
                        mView.showUserBookshelf(result);
                    }
                }));
    }

    @Override
    public void getSignBookShelfInfo() {
        // This chain is composed only with applySchedulers, not with bindView.
        addSubscrebe(bookApi.getSignBookShelfData(ReaderApplication.getInstance().getToken())
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<SignBookShelfDataBean>(mView) {
                    @Override
                    public void onNext(SignBookShelfDataBean bean) {
                        mView.showSignBookShelfInfo(bean);
                    }
                }));
    }
}
