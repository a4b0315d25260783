package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TopicContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * Loads the topic list.
 */
public class TopicPresenter extends RxPresenter<TopicContract.View>
        implements TopicContract.Presenter<TopicContract.View> {

    private BookApi bookApi;

    @Inject
    public TopicPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getTopicList() {
        addSubscrebe(bookApi.getTopicList()
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<TopicListResult>(mView) {
                    @Override
                    public void onNext(TopicListResult result) {
                        mView.showTopicList(result);
                    }
                }));
    }
}
