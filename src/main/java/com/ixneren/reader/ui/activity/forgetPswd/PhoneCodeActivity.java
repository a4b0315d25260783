/*
 * Shared form that completes either registration or a password reset for a phone number that has
 * already been checked. The phone arrives as an intent extra and is shown read-only. Subclasses
 * give the presenter, the title, the button text and send. submit checks the code and password,
 * shows the dialog and calls send. onSuccess posts GoToLoginEvent with the phone and password and
 * finishes, while onFail shows the message in tv_error.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.support.GoToLoginEvent;
import com.ixneren.reader.ui.contract.PhoneCodeContract;
import com.ixneren.reader.base.RxPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * The checked phone, the code sent to it and a password, sent on by the subclass; on success the
 * login screen logs in with them (GoToLoginEvent).
 */
public abstract class PhoneCodeActivity extends BaseActivity implements PhoneCodeContract.View {

    /**
     * Extra key shared with the subclasses' startActivity methods, which put the checked phone
     * under it.
     */
    static final String INTENT_PHONE = "phone";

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

    /** The screen's presenter, as the component injected it. */
    protected abstract RxPresenter<PhoneCodeContract.View> presenter();

    /**
     * Text shown in the toolbar title.
     */
    protected abstract String title();

    /**
     * Text on the submit button.
     */
    protected abstract String submitText();

    /**
     * Called only after the code is non-empty and the password has at least six characters.
     */
    protected abstract void send(String phone, String code, String pswd);

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_code;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(title());
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        // presenter() returns the subclass's injected field, so injection must run before this
        // step.
        presenter().attachView(this);
    }

    @Override
    public void configViews() {
        // The number was checked by the previous screen, so it is shown and cannot be edited.
        et_phone.setText(getIntent().getStringExtra(INTENT_PHONE));
        et_phone.setEnabled(false);
        // The code was already sent on the previous screen, so the button that requests one is
        // hidden.
        tv_get_code.setVisibility(View.GONE);
        tv_submit.setText(submitText());
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        String code = et_code.getText().toString().trim();
        String pswd = et_pswd.getText().toString().trim();
        // Both values are trimmed first; e.g. an empty code, or a password of five characters such
        // as "12345", shows the message and sends nothing.
        if (code.isEmpty() || pswd.length() < 6) {
            onFail("请输入验证码和至少6位的密码");
            return;
        }
        showDialog();
        send(et_phone.getText().toString(), code, pswd);
    }

    @Override
    public void onSuccess() {
        hideDialog();
        // The password is trimmed here just as in submit, so the event carries the same value that
        // was sent.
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
        // Detaches before the base class tears down, pairing with initDatas.
        presenter().detachView();
        super.onDestroy();
    }
}
