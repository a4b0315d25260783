package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.model.SearchHotWordsData;

/**
 * Pairs the search screen and its presenter: hot words with the recommendation, and the
 * suggestions for what is typed.
 */
public class SearchContract {

    public interface View extends BaseContract.BaseView {
        void showHotWordList(HotSearchResult result);

        void showAutoCompleteList(SearchAutoCmpData data);

        void showSearchResultList(SearchHotWordsData data);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getHotWordList();

        void getAutoCompleteList(String key);
    }
}
