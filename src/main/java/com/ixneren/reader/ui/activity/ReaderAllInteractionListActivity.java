package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class ReaderAllInteractionListActivity extends Activity {
    @Inject
    ReaderInterationListPresenter mPresenter;
}
