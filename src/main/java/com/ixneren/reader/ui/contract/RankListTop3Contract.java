package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RankingListTop3;

/**
 * Ranking overview: the presenter loads every ranking with its top three books.
 */
public class RankListTop3Contract {

    public interface View extends BaseContract.BaseView {
        void showRankingListTop3(RankingListTop3 result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getRankListTop3();
    }
}
