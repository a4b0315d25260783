/*
 * Handles sign-in for the login screen. It covers account login or anonymous auto-registration,
 * fetching a QQ union id, and third-party (SNS) login. On success, the login paths write the login
 * type and a "uid#secret" entry under user_private through PreferenceUtils before notifying the
 * view. getUnionid parses its wrapped JSON response itself and hands the union id, together with
 * the caller's inputs, back to the view through getQQUnionidSuccess.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.LoginBean;
import com.ixneren.reader.model.SnsLoginModel;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.observer.MyObserver;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.LoginContract;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.DeviceUtils2;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class LoginPresenter extends RxPresenter<LoginContract.View>
        implements LoginContract.Presenter<LoginContract.View> {

    private final String TAG = LoginPresenter.class.getSimpleName();

    private BookApi bookApi;

    @Inject
    public LoginPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void login(final String name, final String psw) {
        Observable<UserLoginModel> login;

        // Credential login is used only when both name and psw are non-empty. If either is
        // missing, the device is auto-registered using its device flag instead.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(psw)) {
            LoginBean bean = new LoginBean();
            bean.setUsername(name);
            bean.setPassword(psw);
            login = bookApi.getUserLogin(bean);
        } else {
            Map<String, String> loginParams = new HashMap<>();
            loginParams.put("register_auto", "1");
            loginParams.put("device_flag", DeviceUtils2.getDeviceFlag(ReaderApplication.getInstance()));
            login = bookApi.getAutoRegist(loginParams);
        }

        addSubscrebe(login
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.bindView(mView))
                .subscribe(new MyObserver<UserLoginModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException exception) {
                        if (mView != null) {
                            mView.loginFail(exception);
                        }
                    }

                    @Override
                    public void onNext(UserLoginModel user) {
                        // The password saved under user_private defaults to the typed one and is
                        // replaced by the server-issued one for anonymous accounts.
                        String password = psw;
                        // The same emptiness test is repeated on the captured arguments, so the
                        // branch taken here always matches the request branch chosen above.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(psw)) {
                            PreferenceUtils.getInstance().putString("USER_NAME", name);
                            PreferenceUtils.getInstance().putString("USER_PSW", psw);
                        } else {
                            // An auto-registered account's email and password come only from the
                            // server response, so they are stored to allow logging in again later.
                            PreferenceUtils.getInstance().putString("ANONYMOUS_USER_NAME", user.data.email);
                            PreferenceUtils.getInstance().putString("ANONYMOUS_USER_PSW", user.data.password);
                            password = user.data.password;
                        }
                        // Both account and anonymous logins record LOGIN_TYPE 1, while snsLogin
                        // records its own login_type.
                        PreferenceUtils.getInstance().putInt("LOGIN_TYPE", 1);
                        if (mView != null) {
                            // user_private is written only while a view is attached. For example,
                            // uid 42 with password abc stores "42#abc".
                            PreferenceUtils.getInstance().putString("user_private",
                                    user.data.getUid() + "#" + password);
                            mView.loginSuccess(user);
                        }
                    }
                }));
    }

    @Override
    public void getUnionid(final String accessToken, final String nick_name, final String openid, final Map<String, String> params) {
        // This call is enqueued directly rather than through addSubscrebe, so it is not tracked
        // with the presenter's subscriptions.
        bookApi.getUnionid(accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The value stays empty unless parsing succeeds, and only a successful parse
                // reaches getQQUnionidSuccess.
                String unionid = "";
                try {

                    // Strip the callback wrapper around the JSON body before parsing
                    String unionid_json = response.body().string();
                    // The first 9 and last 3 characters are removed. For example, a 50-character
                    // body keeps characters 9 through 46, 38 in all. A null body, a body too short
                    // to cut, invalid JSON or a missing unionid key all throw and end in
                    // getQQUnionidFail.
                    unionid_json = unionid_json.substring(9);
                    unionid_json = unionid_json.substring(0, unionid_json.length() - 3);
                    JSONObject json = new JSONObject(unionid_json);
                    unionid = json.getString("unionid");
                    if (mView != null) {
                        mView.getQQUnionidSuccess(unionid, nick_name, accessToken, openid, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mView != null) {
                        mView.getQQUnionidFail();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mView != null) {
                    mView.getQQUnionidFail();
                }
            }
        });

    }

    @Override
    public void snsLogin(String unionid, final int login_type, String nick_name, String openid,
                         String openidName, String platform, String url, String gender) {
        // login_type is stored both as sns_type in the request and, on success, as LOGIN_TYPE.
        // openidName is sent as open_token, and platform is sent as merchant.
        SnsLoginModel snsLoginModel = new SnsLoginModel();
        snsLoginModel.app_key = "YOUR_APP_KEY";
        snsLoginModel.nick_name = nick_name;
        snsLoginModel.union_id = unionid;
        snsLoginModel.open_id = openid;
        snsLoginModel.open_token = openidName;
        snsLoginModel.sns_type = login_type;
        snsLoginModel.channel = "2";
        snsLoginModel.merchant = platform;
        snsLoginModel.avatar = url;
        snsLoginModel.device_flag = DeviceUtils2.getDeviceFlag(ReaderApplication.getInstance());
        snsLoginModel.gender = gender;
        addSubscrebe(bookApi.postSnsLogin(snsLoginModel)
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.bindView(mView))
                .subscribe(new SampleProgressObserver<UserLoginModel>(mView) {
                               @Override
                               public void onCompleted() {
                                   // The super call keeps SampleProgressObserver's own completion
                                   // handling before the view is told.
                                   super.onCompleted();
                                   if (mView != null) {
                                       mView.snsLoginCompleted();
                                   }
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   // The view is told about the failure only after
                                   // SampleProgressObserver's own error handling has run.
                                   super.onError(throwable);
                                   if (mView != null) {
                                       mView.snsLoginFail();
                                   }
                               }

                               @Override
                               public void onNext(UserLoginModel user) {
                                   PreferenceUtils.getInstance().putInt("LOGIN_TYPE", login_type);
                                   if (mView != null) {
                                       // Unlike the password login, this entry stores the uid with
                                       // a fixed suffix rather than any password.
                                       PreferenceUtils.getInstance().putString("user_private",
                                               user.data.getUid() + "#YOUR_LOGIN_KEY");
                                       mView.snsLoginSuccess(user);
                                   }
                               }
                           }
                ));
    }
}
