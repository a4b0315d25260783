/*
 * Supplies the registration variant of the shared phone-and-code form. The base class builds and
 * validates the form and calls send, which passes the phone, code and password to the injected
 * presenter's regist.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.contract.PhoneCodeContract;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter;

import javax.inject.Inject;

/**
 * Registers the checked phone with the code sent to it and a password.
 */
public class QuicklyRegistActivity extends PhoneCodeActivity {

    @Inject
    QuicklyRegistPresenter mPresenter;

    public static void startActivity(Context context, String phone) {
        context.startActivity(new Intent(context, QuicklyRegistActivity.class).putExtra(INTENT_PHONE, phone));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected RxPresenter<PhoneCodeContract.View> presenter() {
        // Returned to the base class, which attaches and detaches it around the screen's life.
        return mPresenter;
    }

    @Override
    protected String title() {
        return "注册";
    }

    @Override
    protected String submitText() {
        return "注册";
    }

    @Override
    protected void send(String phone, String code, String pswd) {
        // Input has already passed the base class's checks, and the progress dialog is showing.
        mPresenter.regist(phone, code, pswd);
    }
}
