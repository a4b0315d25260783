/*
 * Declares a list fragment with MonthPaymentTwoLevelPresenter and CategoryBookList.CategoryBook
 * rows that inflates list_content. configViews and onItemClick are empty, so this class installs
 * no adapter, requests no books and ignores taps.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter;

/**
 * Named only by AppComponent, which fills its presenter through the BaseRVFragment injector.
 */
public class MonthPaymentTwoLevelFragment extends BaseRVFragment<MonthPaymentTwoLevelPresenter, CategoryBookList.CategoryBook> {

    @Override
    public int getLayoutResId() {
        return R.layout.list_content;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection goes through the AppComponent overload that matches this class's type.
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
    }

    @Override
    public void onItemClick(int position) {
    }
}
