/*
 * Extends the directory presenter for the reading screen by giving real bodies to the bookmark,
 * bookshelf and danmaku calls that are empty in the parent. The bookmark and bookshelf calls all
 * post to BookApi.addBookshelf; a bookmark differs only in carrying chapter_id. Each call reports
 * through its own view callback, except addBookmarkNoTips, which reports through none. Because
 * addBooshelf is overridden, the parent's whole-book subscription also adds the book to the shelf
 * when it succeeds.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class BookReadPresenter extends BookDirectoryPresenter {

    @Inject
    public BookReadPresenter(BookApi bookApi) {
        super(bookApi);
    }

    /**
     * handleLoading is not composed into this request, and the returned BaseBean is passed to
     * onFinishOnAddBookmark without any check.
     */
    @Override
    public void addBookmark(long bookId, String chapterId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", ReaderApplication.getInstance().getToken());
        params.put("book_id", bookId + "");
        params.put("app_key", "YOUR_APP_KEY");
        params.put("chapter_id", chapterId);

        Subscription rxSubscription = bookApi.addBookshelf(params).compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onFinishOnAddBookmark(baseBean);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Sends the same request as addBookmark, but the observer is built without the view and onNext
     * is empty, so the result reaches no callback.
     */
    public void addBookmarkNoTips(long bookId, String chapterId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", ReaderApplication.getInstance().getToken());
        params.put("book_id", bookId + "");
        params.put("app_key", "YOUR_APP_KEY");
        params.put("chapter_id", chapterId);

        Subscription rxSubscription = bookApi.addBookshelf(params).compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        //失败也不提示
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void addBooshelf(long bookId, final boolean isCloseView) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", ReaderApplication.getInstance().getToken());
        params.put("book_id", bookId + "");
        params.put("app_key", "YOUR_APP_KEY");

        Subscription rxSubscription = bookApi.addBookshelf(params).compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.handleLoading(mView))
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onFinishOnAddBookshelf(baseBean, isCloseView);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * The empty onError swallows errors and the observer is built without the view, so a failed
     * request produces no callback from this method.
     */
    @Override
    public void getDanmakuInfo() {
        Subscription rxSubscription = bookApi.getDanmakuReslut()
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.handleLoading(mView))
                .subscribe(new SampleProgressObserver<DanmakuResult>() {
                    @Override
                    public void onNext(DanmakuResult danmakuResult) {
                        mView.showDanmakuInfo(danmakuResult);
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }
                });
        addSubscrebe(rxSubscription);
    }
}
