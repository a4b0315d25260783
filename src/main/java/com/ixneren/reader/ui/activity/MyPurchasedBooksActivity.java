package com.ixneren.reader.ui.activity;

import android.app.Activity;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class MyPurchasedBooksActivity extends Activity {
    @Inject
    PurchasedBookPresenter mPresenter;
}
