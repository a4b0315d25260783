/*
 * Binds a phone number to the signed-in account in two steps. getCode checks the number and asks
 * BindMobilPresenter for an SMS code; bind then sends number and code together behind a progress
 * dialog. The presenter answers through PhoneCodeContract.View: onSuccess posts
 * RefreshUserInfoEvent and closes the screen, and onFail shows the message in tv_error.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.PhoneCodeContract;
import com.ixneren.reader.ui.presenter.BindMobilPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a mobile number to the logged-in account: the server sends a code to the number, the code
 * proves it; the account info is then reloaded (RefreshUserInfoEvent).
 */
public class BindMobileActivity extends BaseActivity implements PhoneCodeContract.View {

    @Inject
    BindMobilPresenter mPresenter;

    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_pswd)
    View et_pswd;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BindMobileActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_code;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("绑定手机");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The phone-code layout also holds a password field, which binding does not use, so it is
        // hidden and the submit button is relabelled.
        et_pswd.setVisibility(View.GONE);
        tv_submit.setText("绑定");
    }

    /**
     * Returns the trimmed number, or null after showing an error; both click handlers treat null
     * as a signal to stop.
     */
    private String phone() {
        String phone = et_phone.getText().toString().trim();
        // The whole string must be "1" followed by exactly ten digits. For example, "13012345678"
        // passes, while a 10-digit number, a 12-digit number or one starting with 2 fails.
        if (!phone.matches("1\\d{10}")) {
            onFail("请输入11位手机号");
            return null;
        }
        // A valid number clears any earlier error message.
        tv_error.setVisibility(View.GONE);
        return phone;
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        String phone = phone();
        if (phone != null) {
            mPresenter.getSmsCode(phone);
        }
    }

    @OnClick(R.id.tv_submit)
    public void bind() {
        String phone = phone();
        String code = et_code.getText().toString().trim();
        // phone() runs first, so an invalid number shows its own error. The empty-code message
        // appears only when the number is valid.
        if (phone != null && code.isEmpty()) {
            onFail("请输入验证码");
        } else if (phone != null) {
            // The dialog is shown only when a request goes out; onSuccess, onFail and showError
            // each hide it.
            showDialog();
            mPresenter.bindMobile(phone, code);
        }
    }

    @Override
    public void onSuccess() {
        hideDialog();
        // Posting before finish lets subscribers reload the account info, which now includes the
        // bound number.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        finish();
    }

    @Override
    public void onFail(String message) {
        hideDialog();
        tv_error.setText(message);
        tv_error.setVisibility(View.VISIBLE);
    }

    /**
     * A request error only closes the dialog and shows no message.
     */
    @Override
    public void showError(Exception e) {
        hideDialog();
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
