package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pairs the local import screen and its presenter: the presenter lists a folder, the view shows
 * its rows ("file", "name", "checked").
 */
public class ImportLocalBookContract {

    public interface View extends BaseContract.BaseView {
        void showDirectory(ArrayList<HashMap<String, Object>> list, File dir);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getDirectory(File dir);
    }
}
