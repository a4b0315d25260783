/*
 * Supplies the forgot-password variant of the shared phone-and-code form. The base class builds
 * the screen, validates input and calls send, which hands the phone, code and new password to the
 * injected presenter.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.contract.PhoneCodeContract;
import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter;

import javax.inject.Inject;

/**
 * Sets a new password for the checked phone with the code sent to it.
 */
public class ForgetPswdChangeActivity extends PhoneCodeActivity {

    @Inject
    ForgetPswdChangePresenter mPresenter;

    public static void startActivity(Context context, String phone) {
        context.startActivity(new Intent(context, ForgetPswdChangeActivity.class).putExtra(INTENT_PHONE, phone));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * The base class attaches and detaches this presenter, so it must be injected first, which
     * setupActivityComponent does.
     */
    @Override
    protected RxPresenter<PhoneCodeContract.View> presenter() {
        return mPresenter;
    }

    @Override
    protected String title() {
        return "设置新密码";
    }

    @Override
    protected String submitText() {
        return "确定";
    }

    @Override
    protected void send(String phone, String code, String pswd) {
        // Only validated input reaches here; the base class has already shown the progress dialog.
        mPresenter.changePswd(phone, code, pswd);
    }
}
