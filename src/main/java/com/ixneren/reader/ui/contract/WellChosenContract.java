package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.WellChosenData;

/**
 * Featured feed of the book store: feed pages (base feed and label pages) and the store horn.
 */
public class WellChosenContract {

    public interface View extends BaseContract.BaseView {
        void showVerticalRecommendList(WellChosenData data);

        void showHotSearch(HotSearchResult data);

        void showBookStoreHorn(BookStoreHornResult data);

        void showBookStoreError();
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getVerticalRecommendList(String channel, int page, long time, int type, String sex, String labelKey);

        void getBookStoreHorn();
    }
}
