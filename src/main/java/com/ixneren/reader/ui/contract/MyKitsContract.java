/*
 * The presenter's getMyKits loads the user's kits, and the view shows the MyKitsResult through
 * showMyKits.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyKitsResult;

/**
 * My kits: the horns the user holds.
 */
public class MyKitsContract {

    public interface View extends BaseContract.BaseView {
        void showMyKits(MyKitsResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getMyKits();
    }
}
