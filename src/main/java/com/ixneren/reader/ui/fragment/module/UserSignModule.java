package com.ixneren.reader.ui.fragment.module;

import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter;
import javax.inject.Inject;

/**
 * Named only by AppComponent, which injects its presenter.
 */
public class UserSignModule {
    @Inject
    UserSignModulePresenter mPresenter;
}
