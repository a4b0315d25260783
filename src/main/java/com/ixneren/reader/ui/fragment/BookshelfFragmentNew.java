package com.ixneren.reader.ui.fragment;

import android.support.v4.app.Fragment;
import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class BookshelfFragmentNew extends Fragment {
    @Inject
    BookshelfPresenter mPresenter;
}
