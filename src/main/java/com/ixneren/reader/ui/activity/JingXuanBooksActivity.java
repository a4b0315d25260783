package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class JingXuanBooksActivity extends Activity {
    @Inject
    JingxuanBooksPresenter mPresenter;
}
