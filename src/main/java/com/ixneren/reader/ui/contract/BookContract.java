package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterSubscribeBean;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.SubscribeResult;

import java.util.List;

/**
 * Pairs the directory, chapter download and reader screens with BookDirectoryPresenter and its
 * subclasses: the presenter loads the directory, subscribes chapters and adds shelf rows and
 * bookmarks, the view shows the results.
 */
public class BookContract {

    public interface View extends BaseContract.BaseView {
        void showBookDirectory(BookDirectoryList list);

        void showUserInfo(AcountInfoResult result);

        void successSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> chapters, boolean isAuto);

        void failSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> chapters);

        void startDownload();

        void onFinishOnAddBookmark(BaseBean baseBean);

        void onFinishOnAddBookshelf(BaseBean baseBean, boolean isCloseView);

        void showDanmakuInfo(DanmakuResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookDirectory(long bookId);

        void addBookmark(long bookId, String chapterId);

        void addBooshelf(long bookId, boolean isCloseView);

        void getUserInfo(int uid);

        void getDanmakuInfo();

        void subscribe(long bid, ChapterSubscribeBean bean);

        void subscribeForSingleBook(long bid);
    }
}
