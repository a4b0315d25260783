package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.ui.contract.UserCenterContract;

import javax.inject.Inject;

/**
 * The user centre tab's presenter; the tab fills its header from the account MainActivity loads.
 */
public class UserCenterPresenter extends RxPresenter<UserCenterContract.View>
        implements UserCenterContract.Presenter<UserCenterContract.View> {

    private BookApi bookApi;

    @Inject
    public UserCenterPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }
}
