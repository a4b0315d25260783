/*
 * The presenter posts a comment for a book, and the view hears the outcome through commentSuccess
 * or commentFail. Separately, the presenter loads the book's fan comment background for
 * showFansCommentBg.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.FansCommentBgResult;

/**
 * Pairs the write-a-comment screen with CommentBookPresenter.
 */
public class CommentBookContract {

    public interface View extends BaseContract.BaseView {
        void commentSuccess();

        void commentFail();

        void showFansCommentBg(FansCommentBgResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postComment(long bookId, String content, String title, int deviceInfo);

        void getFansCommentBg(long bookId);
    }
}
