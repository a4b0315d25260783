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
import com.ixneren.reader.support.GoToLoginEvent;
import com.ixneren.reader.ui.contract.PhoneCodeContract;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers the checked phone with the code sent to it and a password; the login screen then logs
 * in with them (GoToLoginEvent).
 */
public class QuicklyRegistActivity extends BaseActivity implements PhoneCodeContract.View {

    static final String INTENT_PHONE = "phone";

    @Inject
    QuicklyRegistPresenter mPresenter;

    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_get_code)
    View tv_get_code;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_pswd)
    EditText et_pswd;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    public static void startActivity(Context context, String phone) {
        context.startActivity(new Intent(context, QuicklyRegistActivity.class).putExtra(INTENT_PHONE, phone));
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
        tv_title.setText("注册");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        et_phone.setText(getIntent().getStringExtra(INTENT_PHONE));
        et_phone.setEnabled(false);
        tv_get_code.setVisibility(View.GONE);
        tv_submit.setText("注册");
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        String code = et_code.getText().toString().trim();
        String pswd = et_pswd.getText().toString().trim();
        if (code.isEmpty() || pswd.length() < 6) {
            onFail("请输入验证码和至少6位的密码");
            return;
        }
        showDialog();
        mPresenter.regist(et_phone.getText().toString(), code, pswd);
    }

    @Override
    public void onSuccess() {
        hideDialog();
        EventBus.getDefault().post(new GoToLoginEvent(et_phone.getText().toString(), et_pswd.getText().toString().trim()));
        finish();
    }

    @Override
    public void onFail(String message) {
        hideDialog();
        tv_error.setText(message);
        tv_error.setVisibility(View.VISIBLE);
    }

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
