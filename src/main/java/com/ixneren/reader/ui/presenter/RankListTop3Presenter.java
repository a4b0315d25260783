/*
 * Requests every ranking's top entries in one parameterless call. The call runs on the shared
 * schedulers with a handleLoading transformer tied to the view. It forwards the RankingListTop3 to
 * showRankingListTop3 only when the view, the reply and its data are all non-null.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RankListTop3Contract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads every ranking with its icon and first three books.
 */
public class RankListTop3Presenter extends RxPresenter<RankListTop3Contract.View>
        implements RankListTop3Contract.Presenter<RankListTop3Contract.View> {

    private BookApi mBookApi;

    @Inject
    public RankListTop3Presenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getRankListTop3() {
        // mView is captured when the chain is built, so handleLoading works with whatever view is
        // attached at that moment; a view attached later is not seen by it.
        addSubscrebe(mBookApi.getRankingListTop3()
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.handleLoading(mView))
                .subscribe(new SampleProgressObserver<RankingListTop3>(mView) {
                    @Override
                    public void onNext(RankingListTop3 result) {
                        if (mView != null && result != null && result.data != null) {
                            mView.showRankingListTop3(result);
                        }
                    }
                }));
    }
}
