package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RankingList;

/**
 * One ranking list page: the presenter loads a page of a ranking, the view shows it.
 */
public class RankListContract {

    public interface View extends BaseContract.BaseView {
        void showRankingList(RankingList result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getRankList(int type, int site, int time, int page, int category_1);
    }
}
