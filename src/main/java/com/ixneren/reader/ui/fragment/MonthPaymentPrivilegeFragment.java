/*
 * Inflates fragment_month_payment_privilege and does nothing more. setupActivityComponent injects
 * nothing, so no presenter is attached, and attachView, initDatas and configViews have empty
 * bodies.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;

/**
 * "包月特权": what the monthly VIP gives.
 */
public class MonthPaymentPrivilegeFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_month_payment_privilege;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
    }
}
