/*
 * getBookDetail fetches the detail with or without the user's token. addBookshelf adds the book on
 * the server, getBookDirectory loads the chapter list with a price_extend flag, and
 * subscribeForSingleBook buys the whole book. Every request except getBookDetail builds its
 * parameters from tokenParams. Each reply reaches the view through a SampleProgressObserver whose
 * subscription the base presenter keeps.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookDetailContract;
import com.ixneren.reader.utils.ChapterCache;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Loads a book's detail, adds it to the server shelf, loads its directory for a whole-book
 * download and buys the whole book. The server decides every purchase.
 */
public class BookDetailPresenter extends RxPresenter<BookDetailContract.View>
        implements BookDetailContract.Presenter<BookDetailContract.View> {

    private BookApi bookApi;

    @Inject
    public BookDetailPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * A logged-in user's token goes along, so the answer carries that user's purchase and
     * membership flags. time is passed through as the server's cache buster.
     */
    @Override
    public void getBookDetail(String bookId, long time) {
        // The token is read at call time, so logging in or out between calls changes which
        // endpoint the next call uses.
        String token = ReaderApplication.getInstance().getToken();
        // An empty or null token picks getBookDetail; any other value picks getBookDetail2 and
        // sends the token.
        Observable<BookDetail> request = TextUtils.isEmpty(token)
                ? bookApi.getBookDetail(bookId, time)
                : bookApi.getBookDetail2(bookId, token, time);
        addSubscrebe(request.compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BookDetail>(mView) {
                    @Override
                    public void onNext(BookDetail bookDetail) {
                        mView.showBookDetail(bookDetail);
                    }
                }));
    }

    @Override
    public void addBookshelf(String bookId) {
        // Example: with token "abc" the map holds access_token=abc, book_id and app_key; with no
        // token only book_id and app_key are sent.
        Map<String, String> params = tokenParams();
        params.put("book_id", bookId);
        params.put("app_key", "YOUR_APP_KEY");
        addSubscrebe(bookApi.addBookshelf(params)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The view is told the book was added only for a status code of 0. A null
                        // reply or any other code leads to no call to the view from here.
                        if (baseBean != null && baseBean.status.code == 0) {
                            mView.onFinishAddBookshelf();
                        }
                    }
                }));
    }

    @Override
    public void getBookDirectory(int bookId) {
        Map<String, String> params = tokenParams();
        // The price_extend flag goes out as "1" on each directory request, beside access_token
        // when a token exists.
        params.put("price_extend", "1");
        addSubscrebe(bookApi.getDirectory(bookId, params)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(BookDirectoryList list) {
                        mView.showBookDirectory(list);
                    }
                }));
    }

    /**
     * A whole-book purchase; on success the cached directory marks every chapter bought.
     */
    @Override
    public void subscribeForSingleBook(final long bookId) {
        Map<String, String> params = tokenParams();
        // The long id becomes a string by concatenation; for example 1024 becomes "1024".
        params.put("book_id", bookId + "");
        params.put("app_key", "YOUR_APP_KEY");
        addSubscrebe(bookApi.subscribeForSingleBook(params)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // ChapterCache.updateAllChapters is called before the view is told, and
                        // only when the status code is 0.
                        if (baseBean.status.code == 0) {
                            ChapterCache.updateAllChapters(bookId);
                        }
                        // The view gets the reply whatever its code, so the view decides how to
                        // show a failed purchase.
                        mView.subscribeForSingleBookData(baseBean);
                    }
                }));
    }

    /**
     * Builds a new mutable map on each call, so parameters one request adds never reach another.
     * access_token is put in only when the token is non-empty.
     */
    private Map<String, String> tokenParams() {
        Map<String, String> params = new HashMap<>();
        String token = ReaderApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("access_token", token);
        }
        return params;
    }
}
