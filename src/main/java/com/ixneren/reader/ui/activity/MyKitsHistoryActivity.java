package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class MyKitsHistoryActivity extends Activity {
    @Inject
    MyKitsHistoryPresenter mPresenter;
}
