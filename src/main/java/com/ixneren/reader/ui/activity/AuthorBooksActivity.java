package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class AuthorBooksActivity extends Activity {
    @Inject
    AuthorBooksPresenter mPresenter;
}
