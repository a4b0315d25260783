/*
 * Each of the three flows has its own callbacks in the view: login has loginSuccess or loginFail,
 * getUnionid has getQQUnionidSuccess or getQQUnionidFail, and snsLogin has snsLoginSuccess,
 * snsLoginFail and snsLoginCompleted.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.UserLoginModel;

import java.util.Map;

/**
 * Pairs the login screens and LoginPresenter: password login, the QQ union id and third-party
 * (sns) login.
 */
public class LoginContract {

    public interface View extends BaseContract.BaseView {
        void loginSuccess(UserLoginModel userLoginModel);

        void loginFail(ApiException e);

        void snsLoginSuccess(UserLoginModel userLoginModel);

        void snsLoginFail();

        void snsLoginCompleted();

        /**
         * Gives back the union id, nick name and openid, the same values snsLogin takes as
         * arguments, along with the access token and the params map.
         */
        void getQQUnionidSuccess(String unionid, String nick_name, String access_token, String openid, Map<String, String> data);

        void getQQUnionidFail();
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void login(String name, String psw);

        void getUnionid(String accessToken, String nick_name, String openid, Map<String, String> params);

        void snsLogin(String unionid, int login_type, String nick_name, String openid, String openidName,
                      String platform, String url, String gender);
    }
}
