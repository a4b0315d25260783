package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.RewardInfoResult;

/**
 * Rewarding a book: my fan info for the book, and the order of a reward.
 */
public class RewardContract {

    public interface View extends BaseContract.BaseView {
        void showMyRewardInfo(RewardInfoResult result);

        void showOrderResult(OrderInfoResult result);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getMyRewardInfo(String bookId);

        void order(int platform, int type, int amount, long book_id, int cnt);
    }
}
