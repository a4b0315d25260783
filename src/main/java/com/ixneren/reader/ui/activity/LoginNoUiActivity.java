/*
 * Runs a silent re-login as a LoginContract.View. onCreate injects and attaches the presenter,
 * then reads the saved name and password and either finishes at once or calls login. The presenter
 * answers through loginSuccess, loginFail or showError, and each of these ends the activity. The
 * SNS and QQ callbacks are left empty, and onDestroy detaches what onCreate attached.
 */
package com.ixneren.reader.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.LoginContract;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.UserManager;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs in again with the stored account (USER_NAME / USER_PSW) and closes, showing nothing: on
 * success the login is saved and announced as the login screen does; without a stored account or
 * on failure it only closes.
 */
public class LoginNoUiActivity extends RxAppCompatActivity implements LoginContract.View {

    @Inject
    LoginPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView, because mPresenter stays null until the
        // component fills it.
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
        String name = PreferenceUtils.getInstance().getString("USER_NAME");
        String psw = PreferenceUtils.getInstance().getString("USER_PSW");
        // Either value being null or "" counts as no stored account, so the screen closes without
        // calling the presenter.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(psw)) {
            finish();
        } else {
            mPresenter.login(name, psw);
        }
    }

    @Override
    public void loginSuccess(UserLoginModel userLoginModel) {
        // The login is stored before the events are posted, so handlers that read UserManager,
        // such as MainActivity.onRefreshUserInfo, run after the save.
        UserManager.getInstance().saveLoginInfo(userLoginModel, this);
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new LoginEndEvent());
        finish();
    }

    @Override
    public void loginFail(ApiException e) {
        // A failed login is only logged under the inherited TAG. The user sees no message.
        LogUtils.log(TAG, e.getDisplayMessage());
        finish();
    }

    @Override
    public void snsLoginSuccess(UserLoginModel userLoginModel) {
    }

    @Override
    public void snsLoginFail() {
    }

    @Override
    public void snsLoginCompleted() {
    }

    @Override
    public void getQQUnionidSuccess(String unionid, String nick_name, String access_token, String openid, Map<String, String> data) {
    }

    @Override
    public void getQQUnionidFail() {
    }

    @Override
    public void showError(Exception e) {
        // Other errors also just close the screen, and unlike loginFail they are not logged.
        finish();
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        // Detaching comes before super.onDestroy, pairing with the attachView in onCreate.
        mPresenter.detachView();
        super.onDestroy();
    }
}
