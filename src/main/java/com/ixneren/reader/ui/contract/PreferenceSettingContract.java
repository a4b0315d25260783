package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookSortInfoData;

/**
 * Category preference screen: the presenter loads one gender's categories, marks the chosen ones
 * and sends the choice; the view shows the grid.
 */
public class PreferenceSettingContract {

    public interface View extends BaseContract.BaseView {
        void showBookInfos(BookSortInfoData sortInfoData);

        void showWithHobbyIds(BookSortInfoData sortInfoData);

        void showSendPreferInfo();
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookInfosFromJsonFile(int index);

        void setUserHobbyIds(BookSortInfoData sortInfoData, String[] ids);

        void sendPreferRequest(int gender, String ids);
    }
}
