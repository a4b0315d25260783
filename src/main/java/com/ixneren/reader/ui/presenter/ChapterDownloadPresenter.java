/*
 * Adds an account lookup to the inherited directory presenter: getUserInfo asks BookApi for the
 * account of the given uid, runs the request on the schedulers from RxSchedulerUtils and passes
 * each result straight to the view's showUserInfo.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

/**
 * The chapter selection screen's presenter: the directory and chapter subscription of
 * BookDirectoryPresenter, plus the user's balance.
 */
public class ChapterDownloadPresenter extends BookDirectoryPresenter {

    @Inject
    public ChapterDownloadPresenter(BookApi bookApi) {
        // The class declares no BookApi field of its own, so getUserInfo reads the bookApi it
        // hands to the parent here.
        super(bookApi);
    }

    @Override
    public void getUserInfo(int uid) {
        // The subscription is registered with the inherited addSubscrebe.
        addSubscrebe(bookApi.getAcountInfo(uid)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<AcountInfoResult>(mView) {
                    @Override
                    public void onNext(AcountInfoResult result) {
                        mView.showUserInfo(result);
                    }
                }));
    }
}
