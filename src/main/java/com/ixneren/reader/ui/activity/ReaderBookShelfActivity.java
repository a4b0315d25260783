package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class ReaderBookShelfActivity extends Activity {
    @Inject
    ReaderBookshelfPresenter mPresenter;
}
