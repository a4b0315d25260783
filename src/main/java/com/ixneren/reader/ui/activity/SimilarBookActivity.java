package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class SimilarBookActivity extends Activity {
    @Inject
    SimilarBookPresenter mPresenter;
}
