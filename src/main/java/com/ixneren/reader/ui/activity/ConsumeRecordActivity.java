package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class ConsumeRecordActivity extends Activity {
    @Inject
    ConsumeRecordPresenter mPresenter;
}
