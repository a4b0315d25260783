/*
 * Collects and checks a phone number, then passes it on to the right next screen. The boolean
 * extra picks registration or password reset; it sets the title and the check type sent to the
 * presenter. next validates the number locally before asking the server. On a good check the
 * activity opens QuicklyRegistActivity or ForgetPswdChangeActivity with the number and finishes. A
 * server rejection shows its message in tv_error instead.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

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
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.PhoneNumCheckResult;
import com.ixneren.reader.ui.contract.ForgetAndRegistCheckNumContract;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter;

import javax.inject.Inject;

/**
 * First step of registering or of a forgotten password: the phone number, which the server checks
 * (free to register, or registered) and sends a code to; the next step takes the code.
 */
public class ForgetPswdPhoneNumActivity extends BaseActivity implements ForgetAndRegistCheckNumContract.View {

    /**
     * Intent extra key for the boolean that picks registration over password reset.
     */
    private static final String INTENT_REGIST = "regist";

    @Inject
    ForgetAndRegistCheckNumPresenter mPresenter;

    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.ll_code)
    View ll_code;
    @Bind(R.id.et_pswd)
    View et_pswd;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Read in initToolBar and used again when the check is sent and when the next screen is
     * chosen.
     */
    private boolean isRegist;

    /**
     * isRegist true registers a new number, false resets the password of a registered one.
     */
    public static void startForgetAndRegist(Context context, boolean isRegist) {
        context.startActivity(new Intent(context, ForgetPswdPhoneNumActivity.class).putExtra(INTENT_REGIST, isRegist));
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
        // A missing extra gives false, so the screen defaults to password reset.
        isRegist = getIntent().getBooleanExtra(INTENT_REGIST, false);
        mCommonToolbar.setTitle("");
        tv_title.setText(isRegist ? "注册" : "找回密码");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The shared layout also holds code and password fields; this step hides them and asks
        // only for the number.
        ll_code.setVisibility(View.GONE);
        et_pswd.setVisibility(View.GONE);
        tv_submit.setText("下一步");
    }

    @OnClick(R.id.tv_submit)
    public void next() {
        String phone = et_phone.getText().toString().trim();
        // Only a 1 followed by exactly ten digits passes; ten digits, twelve digits or a leading 2
        // are all rejected without calling the server.
        if (!phone.matches("1\\d{10}")) {
            showMessage("请输入11位手机号");
            return;
        }
        // Any earlier error is cleared before a new check.
        tv_error.setVisibility(View.GONE);
        showDialog();
        mPresenter.checkRegistNum(phone, null,
                isRegist ? ForgetAndRegistCheckNumContract.TYPE_REGIST : ForgetAndRegistCheckNumContract.TYPE_FORGET);
    }

    private void showMessage(String message) {
        tv_error.setText(message);
        tv_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkResult(PhoneNumCheckResult result) {
        hideDialog();
        // The number is read again from the field and passed to the next screen, which shows it
        // read-only.
        String phone = et_phone.getText().toString().trim();
        if (isRegist) {
            QuicklyRegistActivity.startActivity(this, phone);
        } else {
            ForgetPswdChangeActivity.startActivity(this, phone);
        }
        // Finishing removes this step, so going back from the next screen skips it.
        finish();
    }

    @Override
    public void checkLoginOnEer(ApiException e) {
        hideDialog();
        showMessage(e.getDisplayMessage());
    }

    @Override
    public void showError(Exception e) {
        // Non-API errors only close the dialog and show no message.
        hideDialog();
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
