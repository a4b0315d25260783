/*
 * Two separate requests, each carrying the application's current token. postComment sends the
 * text, title and a numeric style choice and reports success or failure to the view.
 * getFansCommentBg hands its returned data to the view as it is. Both run on the schedulers from
 * RxSchedulerUtils, and only the comment post also composes handleLoading with the view.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.CommentBookContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Posts a comment on a book and loads the fan-honour background the user may put behind it.
 */
public class CommentBookPresenter extends RxPresenter<CommentBookContract.View>
        implements CommentBookContract.Presenter<CommentBookContract.View> {

    private BookApi bookApi;

    @Inject
    public CommentBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * deviceInfo 0 posts a plain comment; 1 to 3 put that honour background behind it.
     */
    @Override
    public void postComment(long bookId, String content, String title, int deviceInfo) {
        // deviceInfo travels as a string, so 2 is sent as "2", and the app key is a fixed string
        // literal.
        addSubscrebe(bookApi.postComment(bookId, content, ReaderApplication.getInstance().getToken(),
                "YOUR_APP_KEY", title, deviceInfo + "")
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.handleLoading(mView))
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only status code 0 counts as success, and any other code, such as 1,
                        // goes to commentFail. A failed request never reaches onNext, so errors
                        // are handled outside this method.
                        if (baseBean.status.code == 0) {
                            mView.commentSuccess();
                        } else {
                            mView.commentFail();
                        }
                    }
                }));
    }

    @Override
    public void getFansCommentBg(long bookId) {
        addSubscrebe(bookApi.getFansCommentBg(bookId, ReaderApplication.getInstance().getToken())
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<FansCommentBgResult>(mView) {
                    @Override
                    public void onNext(FansCommentBgResult result) {
                        // The result is passed on without any null check on the view or the data.
                        mView.showFansCommentBg(result);
                    }
                }));
    }
}
