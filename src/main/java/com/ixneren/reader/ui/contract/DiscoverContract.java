package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DiscoverData;

/**
 * Discover tab: the presenter loads the banner and flow data, the view shows them.
 */
public class DiscoverContract {

    public interface View extends BaseContract.BaseView {
        void showDiscoverDetails(DiscoverData data);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getDiscover();
    }
}
