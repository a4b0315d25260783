package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class MyCouponListActivity extends Activity {
    @Inject
    MyCouponListPresenter mPresenter;
}
