/*
 * Fetches one ranking page for the view. getRankList builds a query map from its arguments and
 * requests it through BookApi.getRankingList on the shared schedulers. It hands the RankingList to
 * the view only when the reply and its data are both present.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RankListContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads one page of a ranking. A negative site or category_1 means "not filtered" and is left out
 * of the query.
 */
public class RankListPresenter extends RxPresenter<RankListContract.View>
        implements RankListContract.Presenter<RankListContract.View> {

    private BookApi mBookApi;

    @Inject
    public RankListPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getRankList(int type, int site, int time, int page, int category_1) {
        // type, time and page are always sent. For example, getRankList(1, -1, 2, 3, 0) sends
        // type=1, time=2, page=3 and category_1=0 with no site, because the test is >= 0 and zero
        // counts as a filter.
        Map<String, Integer> params = new HashMap<>();
        params.put("type", type);
        params.put("time", time);
        params.put("page", page);
        if (site >= 0) params.put("site", site);
        if (category_1 >= 0) params.put("category_1", category_1);
        addSubscrebe(mBookApi.getRankingList(params)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<RankingList>(mView) {
                    @Override
                    public void onNext(RankingList result) {
                        // A null reply, null data or a detached view leaves the screen unchanged
                        // instead of throwing.
                        if (mView != null && result != null && result.data != null) {
                            mView.showRankingList(result);
                        }
                    }
                }));
    }
}
