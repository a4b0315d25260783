/*
 * Requests the activity list from BookApi and hands each result straight to showActivityList, with
 * no null or status check. The call goes through the shared scheduler transformer and then the
 * loading transformer. Errors are left to SampleProgressObserver, which is built with the view,
 * and the subscription is registered with addSubscrebe so the presenter keeps track of it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ActivityCenterContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

public class ActivityCenterPresenter extends RxPresenter<ActivityCenterContract.View>
        implements ActivityCenterContract.Presenter {
    private BookApi bookApi;

    @Inject
    public ActivityCenterPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getActivityList() {
        addSubscrebe(bookApi.getActivityList()
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.handleLoading(mView))
                .subscribe(new SampleProgressObserver<ActivityListResult>(mView) {
                    @Override
                    public void onNext(ActivityListResult result) {
                        mView.showActivityList(result);
                    }
                }));
    }
}
