/*
 * Presenter for the category-preference screen, with three independent steps.
 * getBookInfosFromJsonFile reads one gender's category list from the bundled asset.
 * setUserHobbyIds marks the categories the user already chose, synchronously. sendPreferRequest
 * posts the final choice with the current token. Only the asset read and the request are
 * asynchronous streams, and their subscriptions go through addSubscrebe. The view is null-checked
 * before each callback.
 */
package com.ixneren.reader.ui.presenter;

import com.google.gson.Gson;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookSortInfoData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PreferenceSettingContract;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Category preference: the categories of each gender come from the asset BookSortInfo.json (an
 * array, boy first, then girl); the choice goes to the server as a comma-joined id list.
 */
public class PreferenceSettingPresenter extends RxPresenter<PreferenceSettingContract.View>
        implements PreferenceSettingContract.Presenter<PreferenceSettingContract.View> {

    /**
     * Asset name passed to AssetReader.readAsset on every load. The file is expected to hold a
     * JSON array of BookSortInfoData.
     */
    public static final String BOOK_SORT_FILE = "BookSortInfo.json";

    /**
     * Used only by sendPreferRequest; the asset read needs no network.
     */
    private BookApi mBookApi;

    @Inject
    public PreferenceSettingPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getBookInfosFromJsonFile(int index) {
        // Reading and parsing happen inside map, not before the stream is built. An exception
        // there reaches the observer's error path instead of being thrown at the caller.
        addSubscrebe(Observable.just(index)
                .map(new Func1<Integer, BookSortInfoData>() {
                    @Override
                    public BookSortInfoData call(Integer i) {
                        // The whole array is read and parsed again on each call; nothing is cached
                        // between calls.
                        BookSortInfoData[] all = new Gson().fromJson(AssetReader.readAsset(BOOK_SORT_FILE), BookSortInfoData[].class);
                        // index selects one element. For example, 1 returns the second entry, and
                        // an index outside the array throws ArrayIndexOutOfBoundsException, which
                        // the stream delivers as an error.
                        return all[i];
                    }
                })
                .compose(RxSchedulerUtils.<BookSortInfoData>applySchedulers())
                .subscribe(new SampleProgressObserver<BookSortInfoData>(mView) {
                    @Override
                    public void onNext(BookSortInfoData data) {
                        if (mView != null) mView.showBookInfos(data);
                    }
                }));
    }

    /**
     * Marks the categories whose ids are in ids (none when ids is null).
     */
    @Override
    public void setUserHobbyIds(BookSortInfoData sortInfoData, String[] ids) {
        // A null ids array stays null, which the loop below treats as "nothing chosen".
        List<String> chosen = ids == null ? null : Arrays.asList(ids);
        // If sortInfoData or its data list is null, marking is skipped, but the view is still
        // called with what was passed in.
        if (sortInfoData != null && sortInfoData.data != null) {
            for (BookSortInfoData.SortBean bean : sortInfoData.data) {
                // Every bean is reassigned, so marks from an earlier call are cleared. Ids are
                // compared as decimal strings. For example, with ids {"3","7"}, beans with id 3
                // and 7 become chosen and all others are unchosen.
                bean.isChosen = chosen != null && chosen.contains(String.valueOf(bean.id));
            }
        }
        if (mView != null) mView.showWithHobbyIds(sortInfoData);
    }

    @Override
    public void sendPreferRequest(int gender, String ids) {
        // The token is read at send time, so it reflects the login state when the user confirms.
        String token = ReaderApplication.getInstance().getToken();
        // gender and ids are passed through unchanged; ids is expected to be the comma-joined
        // list.
        addSubscrebe(mBookApi.setUserHobbyRequest(token, gender, ids)
                .compose(RxSchedulerUtils.<BaseBean>applySchedulers())
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean result) {
                        if (mView != null) mView.showSendPreferInfo();
                    }
                }));
    }
}
