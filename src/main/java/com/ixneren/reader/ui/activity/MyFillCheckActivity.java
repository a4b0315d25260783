package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class MyFillCheckActivity extends Activity {
    @Inject
    MyLotteryListPresenter mPresenter;
}
