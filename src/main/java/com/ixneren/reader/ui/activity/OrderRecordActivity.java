package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class OrderRecordActivity extends Activity {
    @Inject
    OrderRecordPresenter mPresenter;
}
