package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.HornData;

/**
 * First step of sending a horn: the styles, texts and prices the server offers.
 */
public class HornStep1Contract {

    public interface View extends BaseContract.BaseView {
        void showHornData(HornData data);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getHornConfig();
    }
}
