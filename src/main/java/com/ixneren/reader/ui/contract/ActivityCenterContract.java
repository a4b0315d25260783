package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ActivityListResult;

/**
 * Activity centre: the presenter loads the running activities, the view lists them.
 */
public class ActivityCenterContract {

    public interface View extends BaseContract.BaseView {
        void showActivityList(ActivityListResult result);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getActivityList();
    }
}
