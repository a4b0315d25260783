/*
 * Serves the task centre with two independent calls: getTaskData requests the TaskResult for one
 * task type, and getTaskAward requests the award for a type and field. Each passes its reply
 * straight to the view. Both chains use only the shared schedulers, with no view binding, and
 * register their subscriptions with the RxPresenter base.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads the tasks of one kind and claims a finished task's award, for the task centre's tabs.
 */
public class TaskPresenter extends RxPresenter<TaskContract.View> implements TaskContract.Presenter<TaskContract.View> {

    private BookApi bookApi;

    @Inject
    public TaskPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getTaskData(String type) {
        // The type string is passed to BookApi unchanged; this method does not check it.
        addSubscrebe(bookApi.getTaskData(type)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<TaskResult>(mView) {
                    @Override
                    public void onNext(TaskResult result) {
                        // The reply reaches the view without a null check, so the view has to
                        // remain attached until the reply arrives.
                        mView.showTaskData(result);
                    }
                }));
    }

    @Override
    public void getTaskAward(String type, String field) {
        // type and field together select the award to claim; both are passed to BookApi as given.
        addSubscrebe(bookApi.getTaskAward(type, field)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.showTaskAward(bean);
                    }
                }));
    }
}
