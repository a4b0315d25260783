/*
 * The main screen's presenter sends requests for the account, update info, configs, logs, unread
 * messages, user group, hobby, specify books, shelf and top-book changes, and auto-login. The view
 * receives results through separate callbacks and keeps them for the tabs.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookShelfZhidingResult;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.model.UserLoginModel;

/**
 * Main tab screen: the presenter loads the account, configs, update info, messages, user group,
 * hobby and specify books; the view keeps them for the tabs.
 */
public class MainActivityContract {

    public interface View extends BaseContract.BaseView {
        void showUserInfo(AcountInfoResult result);

        void showUpdateInfo(UpdateInfoResult result);

        /**
         * Carries the same bid and isZhidingState pair that deleteBookshelf takes, so the view can
         * tell which book and which shelf state a result belongs to.
         */
        void onFinishdeleteBookshelf(BaseBean result, boolean isZhidingState, String bid);

        void onFinishCreateZhidingBook(BaseBean result);

        /**
         * Deleting a zhiding book answers with a BookShelfZhidingResult, while creating one
         * answers with a plain BaseBean.
         */
        void onFinishDeleteZhidingBook(BookShelfZhidingResult result);

        void doCommonConfig(CommonConfigData data);

        void doCommonAdConfig(CommonAdConfigData data);

        void showUserHobby(UserHobbyRequest result);

        void showSpecifyBooks(SpecifyBooksResult result);

        void loginSuccess(UserLoginModel account);

        void setExitDiaogText(SignBookShelfDataBean bookShelfInfo);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUserInfo(int uid);

        void getUpdateInfo();

        void sendLog();

        void sendErrorLog();

        void deleteBookshelf(String bid, boolean isZhidingState);

        void createZhidingBook(String bookID);

        void deleteZhidingBook(String bookId);

        void getCommonConfig();

        void getUnreadMsg();

        void getUserGroup();

        void getUserHobbyRequest(int type);

        void getSpecifyBooks();

        void autoLogin(String username, String pwd);
    }
}
