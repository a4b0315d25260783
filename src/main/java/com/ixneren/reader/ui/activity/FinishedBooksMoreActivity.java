package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class FinishedBooksMoreActivity extends Activity {
    @Inject
    FinishedBooksMorePresenter mPresenter;
}
