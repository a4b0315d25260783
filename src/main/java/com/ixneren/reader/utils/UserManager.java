package com.ixneren.reader.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixneren.reader.model.UserLoginModel;

/**
 * Holds the login of the current user, kept in the preferences so that it survives a restart.
 * Without a login, the model has an empty data part with uid 0.
 * getUserLoginModel() is the one reader; getUserInfo, getLoginModel, getAccountInfo and getAccount
 * hand on to it.
 */
public class UserManager {

    private static final String KEY_LOGIN = "USER_LOGIN_MODEL";
    private static final String KEY_CPS_SOURCE = "CPS_SOURCE";
    private static final String KEY_CPS_OPID = "CPS_OPID";

    private static UserManager instance;

    private UserLoginModel loginModel;
    /** The stored text loginModel was read from. */
    private String loginJson;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public synchronized void saveLoginInfo(UserLoginModel model, Context context) {
        PreferenceUtils.getInstance().putString(KEY_LOGIN, new Gson().toJson(model));
    }

    /** The stored login, read again only when the stored text has changed. */
    public synchronized UserLoginModel getUserLoginModel() {
        String json = PreferenceUtils.getInstance().getString(KEY_LOGIN);
        if (loginModel == null || !TextUtils.equals(json, loginJson)) {
            loginJson = json;
            loginModel = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserLoginModel.class);
            if (loginModel == null) {
                loginModel = new UserLoginModel();
            }
            if (loginModel.data == null) {
                loginModel.data = new UserLoginModel.DataBean();
            }
        }
        return loginModel;
    }

    public UserLoginModel getUserInfo() {
        return getUserLoginModel();
    }

    public UserLoginModel getLoginModel() {
        return getUserLoginModel();
    }

    public UserLoginModel getAccountInfo() {
        return getUserLoginModel();
    }

    public UserLoginModel getAccount() {
        return getUserLoginModel();
    }

    public boolean isLogined() {
        return getUserLoginModel().data.uid > 0;
    }

    /** The CPS source and operator id of the install; empty when none is set. */
    public String getCpsSource() {
        String value = PreferenceUtils.getInstance().getString(KEY_CPS_SOURCE);
        return value == null ? "" : value;
    }

    public String getCpsOpid() {
        String value = PreferenceUtils.getInstance().getString(KEY_CPS_OPID);
        return value == null ? "" : value;
    }
}
