/*
 * Runs the login screen: account-and-password login, plus third-party sign-in through QQ (SDK or a
 * web login activity), WeChat, Weibo and Huawei ID. Each path ends in a LoginPresenter call
 * (login, snsLogin or getUnionid), and the presenter reports back through the LoginContract.View
 * callbacks below. The defultSnsType field records which third-party flow is pending;
 * onActivityResult and the analytics in snsLoginSuccess both branch on it. A successful login
 * saves the user, clears non-local books, posts EventBus events and finishes the activity. The
 * presenter is attached in initDatas and detached in onDestroy.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.EventLogin;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.statistics.LoginStatisticsEvent;
import com.ixneren.reader.support.GoToLoginEvent;
import com.ixneren.reader.support.LoginCloseEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.SendVipEvent;
import com.ixneren.reader.support.XmppLoginEvent;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.contract.LoginContract;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.ActivityTracker;
import com.ixneren.reader.utils.ChannelUtils;
import com.ixneren.reader.utils.DialogUtils;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.UserManager;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.hwid.SignInResult;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    public static final String EXTRA_RESULT = "intent.extra.RESULT";

    @Bind(R.id.et_user_name)
    EditText et_user_name;
    @Bind(R.id.et_user_pswd)
    EditText et_user_pswd;
    @Bind(R.id.iv_acount_delete)
    ImageView iv_acount_delete;
    @Bind(R.id.iv_psw_look)
    CheckBox iv_psw_look;

    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @Bind(R.id.iv_weixin_login)
    ImageView iv_weixin_login;
    @Bind(R.id.iv_weibo_login)
    ImageView iv_weibo_login;
    @Bind(R.id.iv_huawei_login)
    ImageView iv_huawei_login;

    @Bind(R.id.tv_login)
    Button tv_login;
    @Bind(R.id.tv_forget_psw)
    TextView forget_psw;
    @Bind(R.id.tv_quickly_regist)
    TextView quickly_regist;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Inject
    LoginPresenter mPresenter;

    private String userName;
    private int loginPswdMistakeCount = 0;//登录密码错误的次数
    private String className;
    private EventLogin clickJson;
    private boolean isLoginSucc = false;

    /**
     * Opens the login screen from any context. An application context is not an Activity, so
     * Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from it. A real Activity caller
     * also gets the slide-in enter animation.
     */
    public static void startActivity(Context context) {
        if (context instanceof ReaderApplication) {
            context.startActivity(new Intent(context, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
            if(context instanceof Activity){
                ((Activity) context).overridePendingTransition(R.anim.activity_push_y_in, 0);
            }
        }
    }


    /**
     * 清除非本地书籍信息
     */
    public void logout(){
        // Called on every successful login, before the new login info is saved, so shelf entries
        // that are not local books do not carry over between accounts.
        ReaderApplication.getInstance().clearNonLocalBookShelf();
    }


    @OnClick(R.id.iv_acount_delete)
    public void clearName() {
        // Clearing the text fires the username TextWatcher, which hides this delete icon again.
        et_user_name.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the WeChat and Weibo entry points. Their click handlers are still wired in
        // configViews, but hidden views receive no taps.
        iv_weixin_login.setVisibility(View.GONE);
        iv_weibo_login.setVisibility(View.GONE);
    }

    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    @Override
    public int getLayoutId() {
        // Reads the theme's windowAnimationStyle resource, then the activity-close enter and exit
        // animations from that style. The results are stored for the finish() override. A missing
        // attribute yields 0, and overridePendingTransition(0, 0) runs no animation.
        TypedArray windowAnimationStyle = getTheme().obtainStyledAttributes(new int[]
                {android.R.attr.windowAnimationStyle});
        int resourceId = windowAnimationStyle.getResourceId(0, 0);
        // Each TypedArray is recycled once its values are read, as the framework requires.
        windowAnimationStyle.recycle();
        TypedArray windowAnimations = getTheme().obtainStyledAttributes(resourceId,
                new int[]{android.R.attr.activityCloseEnterAnimation,
                        android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = windowAnimations.getResourceId(0, 0);
        activityCloseExitAnimation = windowAnimations.getResourceId(1, 0);
        windowAnimations.recycle();
        return R.layout.activity_login;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector2);
    }

    @Override
    public void initDatas() {
        // Must run before any login call, because the presenter reports results through the
        // attached view.
        mPresenter.attachView(this);
    }

    private static final int REQUEST_HMS_RESOLVE_ERROR = 1000;
    private static final int REQUEST_SIGN_IN_UNLOGIN = 1002;  //登录及授权
    private static final int REQUEST_SIGN_IN_AUTH = 1003;    //只授权
    private static final int REQUEST_SIGN_IN_CHECK_PASSWORD = 1005;//检验密码

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result also goes to UMShareAPI, which completes its own QQ, WeChat and Weibo
        // authorizations and passes their data to umAuthListener.
        super.onActivityResult(requestCode, resultCode, data);
        //回调结果
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI once, above. The pending flow type, not the request code
        // alone, decides who else handles it: type 8 takes the Huawei request codes and type 9
        // takes the QQ web login result.
        if (defultSnsType == 8) {
            if (requestCode == REQUEST_SIGN_IN_UNLOGIN) {

                if (resultCode == Activity.RESULT_OK) {
                    Log.i(TAG, "用户登录 成功");
                    // A successful sign-in activity restarts authHuaweiSignIn, which then returns
                    // the account data without further UI.
                    authHuaweiSignIn();
                } else {
                    Log.i(TAG, "用户登录失败或者未登录");
                    doLoginHuaWeiFailed("用户取消登录");
                }
            } else if (requestCode == REQUEST_SIGN_IN_AUTH) {
                if (resultCode == Activity.RESULT_OK) {
                    Log.i(TAG, "用户已经授权");
                    // Authorization was granted in the resolution screen, so the account data is
                    // read straight from the returned intent.
                    SignInResult result = HuaweiId.HuaweiIdApi.getSignInResultFromIntent(data);

                    if (result.isSuccess()) {
                        Log.i(TAG, "用户授权成功，直接返回帐号信息");
                        doLoginHuaWei(result.getSignInHuaweiId());
                    } else {
                        Log.i(TAG, "授权失败 失败原因:" + result.getStatus().toString());
                        doLoginHuaWeiFailed(result.getStatus().toString());
                    }

                } else {
                    Log.i(TAG, "用户未授权");
                    doLoginHuaWeiFailed("用户未授权");
                }
            } else if (requestCode == REQUEST_SIGN_IN_CHECK_PASSWORD) {
                if (resultCode == Activity.RESULT_OK) {
                    // After the password check succeeds, sign-in is tried again from the start.
                    authHuaweiSignIn();
                } else {
                    doLoginHuaWeiFailed("密码错误");
                }
            } else {
                // While a Huawei flow is pending, any other request code counts as a failure and
                // closes the progress dialog.
                doLoginHuaWeiFailed("未知错误");
            }

        } else if (defultSnsType == 9) {
            // 4660: QQ web login request started in configViews
            if (requestCode == 4660) {
                // A null intent (for example, the web login closed with the back button) does
                // nothing here, so the dialog is never shown for this path.
                if (data != null) {
                    try {
                        AnalyticsTracker.getInstance().logEvent("login", new LoginStatisticsEvent("qq"));
                        // The dialog cannot be cancelled while the server login runs;
                        // snsLoginSuccess, snsLoginFail or showError hide it again.
                        getDialog().setCancelable(false);
                        showDialog();
                        String channel = ChannelUtils.getChannel(this);
                        // Gender maps to "1" when the string ends with "m" and to "2" otherwise,
                        // a missing gender included.
                        mPresenter.snsLogin(data.getStringExtra("union_id"), 6, TextUtils.isEmpty(data.getStringExtra("nick_name")) ? "" : data.getStringExtra("nick_name"), data.getStringExtra("open_id"), data.getStringExtra("open_token"), channel, data.getStringExtra("profile_image_url"), !TextUtils.isEmpty(data.getStringExtra("gender")) && data.getStringExtra("gender").endsWith("m") ? "1" : "2");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void doLoginHuaWei(SignInHuaweiId signIn) {
        // Sends defultSnsType (8 on this path) as the login type. getGender() is turned into a
        // string by concatenation, so an int gender of 1 becomes "1".
        mPresenter.snsLogin(signIn.getUid(), defultSnsType, TextUtils.isEmpty(signIn.getDisplayName()) ? "" : signIn.getDisplayName(), signIn.getOpenId(), signIn.getAccessToken(), ChannelUtils.getChannel(this), signIn.getPhotoUrl(), signIn.getGender() + "");
    }

    private void doLoginHuaWeiFailed(String msg) {
        // Every failed Huawei step ends here, so the progress dialog from doLoginThirdLogin is
        // always hidden.
        LogUtils.log(TAG, "华为登录失败：" + msg);
        hideDialog();
    }

    @Override
    public void configViews() {
        setSwipeBackEnable(false);
        className = getIntent().getStringExtra("className");
        clickJson = (EventLogin) getIntent().getSerializableExtra("clickJson");
        et_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is shown only when the trimmed name is non-empty. "   " counts
                // as empty and hides it.
                if (editable.toString().trim().length() > 0) {
                    iv_acount_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_acount_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_user_pswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The login button is enabled only while the trimmed password has text.
                // checkUserInfo still checks both fields, since the username may be blank.
                if (editable.toString().trim().length() > 0) {
                    tv_login.setEnabled(true);
                } else {
                    tv_login.setEnabled(false);
                }
            }
        });
        // throttleFirst passes only the first click in each 500 ms window, so a double tap cannot
        // start two login flows.
        RxView.clicks(iv_qq_login).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if ("17K".equals("SYT")) {
                    doLoginThirdLogin(R.id.iv_qq_login);
                } else {
                    Intent intent = new Intent(LoginActivity.this, QQWebLoginActivity.class);
                    intent.putExtra("Title", "使用QQ账号登录");
                    // Type 9 sends the web result through the 4660 branch of onActivityResult.
                    // That branch logs its own QQ analytics and sends type 6 to the server.
                    defultSnsType = 9;
                    startActivityForResult(intent, 4660);
                }
            }
        });
        RxView.clicks(iv_weixin_login).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doLoginThirdLogin(R.id.iv_weixin_login);
            }
        });
        RxView.clicks(iv_weibo_login).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doLoginThirdLogin(R.id.iv_weibo_login);
            }
        });
        RxView.clicks(iv_huawei_login).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doLoginThirdLogin(R.id.iv_huawei_login);
            }
        });
        RxView.clicks(tv_login).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                checkUserInfo();
            }
        });
        RxView.clicks(forget_psw).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ForgetPswdPhoneNumActivity.startForgetAndRegist(LoginActivity.this, false);
            }
        });
        RxView.clicks(quickly_regist).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ForgetPswdPhoneNumActivity.startForgetAndRegist(LoginActivity.this, true);
            }
        });
        //查看、隐藏 app登录密码
        //设置CheckBox选中监听事件
        iv_psw_look.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The current length is read before switching so the cursor can be put back at the
                // end of the text after the transformation changes.
                String pswd = et_user_pswd.getText().toString();
                if (isChecked) {
                    et_user_pswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_user_pswd.setSelection(pswd.length());
                } else {
                    et_user_pswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_user_pswd.setSelection(pswd.length());
                }
            }
        });
    }


    /**
     * Shows a non-cancelable progress dialog, then records the platform type that snsLogin and
     * snsLoginSuccess later read: QQ 6, Weibo 3, WeChat 7, Huawei 8. An unknown id leaves the
     * dialog showing with no flow started.
     */
    private void doLoginThirdLogin(int id) {
        getDialog().setCancelable(false);
        showDialog();
        switch (id) {
            case R.id.iv_qq_login:
                defultSnsType = 6;
                // getPlatformInfo authorizes and fetches the profile; the result arrives in
                // umAuthListener.onComplete.
                UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.iv_weibo_login:
                defultSnsType = 3;
                UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.iv_weixin_login:
                defultSnsType = 7;
                UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.iv_huawei_login:
                defultSnsType = 8;
                authHuaweiSignIn();
                break;
        }
    }

    /**
     * Pending third-party flow type, 0 until a third-party button is used. It persists after a
     * flow ends, so a later onActivityResult is still routed by the last value set.
     */
    private int defultSnsType = 0;

    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String channel = ChannelUtils.getChannel(LoginActivity.this);
            // QQ goes through a second presenter step to fetch the union id. WeChat and Weibo call
            // snsLogin directly with profile fields from the map.
            switch (platform) {
                case QQ:
                    mPresenter.getUnionid(data.get("access_token"), data.get("screen_name"), data.get("openid"), data);
                    break;
                case WEIXIN:
                    // Action 1 is followed by a fresh profile request. Action 2 without a unionid
                    // deletes the cached WeChat authorization, so the next attempt starts from
                    // scratch. Any other case logs in.
                    if (action == 1) {
                        UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    } else if (action == 2 && data.get("unionid") == null) {  //授权不成功 将其当前缓存数据删除
                        UMShareAPI.get(mContext).deleteOauth(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    } else {
                        mPresenter.snsLogin(data.get("unionid"), defultSnsType, TextUtils.isEmpty(data.get("screen_name")) ? "" : data.get("screen_name"), data.get("openid"), data.get("access_token"), channel, data.get("profile_image_url"), data.get("gender"));
                    }
                    break;
                case SINA:
                    // Weibo sends the uid as both the first id argument and the open id. Gender
                    // "m" maps to "1", and any other value maps to "2".
                    mPresenter.snsLogin(data.get("uid"), defultSnsType, TextUtils.isEmpty(data.get("name")) ? "" : data.get("name"), data.get("uid"), data.get("access_token"), channel, data.get("profile_image_url"), data.get("gender").equals("m") ? "1" : "2");
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Posting through the view's message queue runs the dialog changes on the UI thread.
            et_user_name.post(new Runnable() {
                @Override
                public void run() {
                    getDialog().setCancelable(true);
                    hideDialog();
                }
            });
            // When the error message contains "2008", the QQ or WeChat case opens a download page
            // in WebViewActivity. Other platforms only get the dialog closed.
            if (t.getMessage().contains("2008")) {
                if (platform == SHARE_MEDIA.QQ) {
                    WebViewActivity.startActivity(mContext, "http://log.umsns.com/link/qq/download/");
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    WebViewActivity.startActivity(mContext, "http://log.umsns.com/link/weixin/download/");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // The dialog is made cancelable again before it is hidden, undoing the setting from
            // doLoginThirdLogin.
            getDialog().setCancelable(true);
            hideDialog();
        }
    };


    /**
     * The username is checked first, so at most one field shows an error. The trimmed userName is
     * kept in the field, where loginSuccess later classifies it as a phone number or an account
     * name.
     */
    private void checkUserInfo() {
        userName = et_user_name.getText().toString().trim();
        String password = et_user_pswd.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            et_user_name.setError("请输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            et_user_pswd.setError("请输入密码");
        } else {
            showDialog();
            mPresenter.login(userName, password);
        }
    }


    @Override
    public void loginSuccess(UserLoginModel userLoginModel) {
        //未登陆成功  直接返回
        if (userLoginModel == null || userLoginModel.status.code != 0) {
            return;
        } else {
            logout();
            //登陆成功
            isLoginSucc = true;
            LogUtils.log(ActivityTracker.getInstance().getCurrentActivity().getClass().getName(), "登录成功");
            UserManager.getInstance().saveLoginInfo(userLoginModel, LoginActivity.this);
            //页面跳转 - 发送信息给上一个界面
            EventBus.getDefault().post(new RefreshUserInfoEvent());
            EventBus.getDefault().post(new LoginEndEvent());
            if (isMobileNO(userName)) {
                AnalyticsTracker.getInstance().logEvent("login", new LoginStatisticsEvent("手机号"));
            } else {
                AnalyticsTracker.getInstance().logEvent("login", new LoginStatisticsEvent("17K账号"));
            }
            EventBus.getDefault().post(new XmppLoginEvent());
            finish();
        }
    }

    //验证手机号码的合法性
    public boolean isMobileNO(String str) {
        // Matches exactly 11 digits starting with 13x, 14x, 15x except 154, 180 or 185 to 189, or
        // 17x. For example, "13812345678" matches ("13", "8", then eight digits), while
        // "15412345678" and "1381234567" do not.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0,5-9])|(17[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    @Override
    public void loginFail(ApiException e) {
        dismissDialog();
        // Code 31303 offers registration, and code 31302 counts wrong passwords. Other codes are
        // only logged.
        if (e.getCode() == 31303) {
            DialogUtils.showConfirmDialog(this, "提示", Html.fromHtml("您的手机号尚未注册，是否立即注册？"), "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ForgetPswdPhoneNumActivity.startForgetAndRegist(LoginActivity.this, true);
                }
            }, "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (e.getCode() == 31302) {
            loginPswdMistakeCount++;
            // On the third miss the counter resets to 0 and password recovery is offered. For
            // example, failures 1 and 2 only count, failure 3 shows the dialog, and failure 4
            // counts as 1 again.
            if (loginPswdMistakeCount == 3) {
                loginPswdMistakeCount = 0;
                DialogUtils.showConfirmDialog(this, "提示", Html.fromHtml("是否找回密码？"), "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ForgetPswdPhoneNumActivity.startForgetAndRegist(LoginActivity.this, false);
                    }
                }, "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }
        LogUtils.log(TAG, e.getDisplayMessage());
    }

    @Override
    public void snsLoginSuccess(UserLoginModel userLoginModel) {
        //未登陆成功  直接返回
        if (userLoginModel == null || userLoginModel.status.code != 0) {
            return;
        } else {
            logout();
            //登陆成功
            isLoginSucc = true;
            LogUtils.log(TAG, "登录成功");
            UserManager.getInstance().saveLoginInfo(userLoginModel, LoginActivity.this);
            EventBus.getDefault().post(new RefreshUserInfoEvent());
            EventBus.getDefault().post(new LoginEndEvent());
            // When the server's is_first status is 1, a SendVipEvent carries its count to
            // subscribers.
            if (userLoginModel.data.getIs_first().status == 1) {
                EventBus.getDefault().post(new SendVipEvent(userLoginModel.data.getIs_first().getCount()));
            }
            EventBus.getDefault().post(new XmppLoginEvent());
            hideDialog();
            // Analytics label by flow type. Type 9 (QQ web) matches no case here because
            // onActivityResult already logged it.
            switch (defultSnsType) {
                case 6:
                    AnalyticsTracker.getInstance().logEvent("login", new LoginStatisticsEvent("qq"));
                    break;
                case 3:
                    AnalyticsTracker.getInstance().logEvent("login", new LoginStatisticsEvent("微博"));
                    break;
                case 7:
                    AnalyticsTracker.getInstance().logEvent("login", new LoginStatisticsEvent("微信"));
                    break;
                case 8:
                    AnalyticsTracker.getInstance().logEvent("login", new LoginStatisticsEvent("华为"));
                    break;
            }
            finish();
        }
    }

    @Override
    public void snsLoginFail() {
//第三方登陆失败了
        LogUtils.log(TAG, "请求失败");
        hideDialog();
    }

    @Override
    public void snsLoginCompleted() {
        // For Huawei, sign-in is started again once the server call completes.
        if (defultSnsType == 8) {
            authHuaweiSignIn();
        }
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
    }

    @Override
    public void getQQUnionidSuccess(String unionid, String nick_name, String access_token, String openid, Map<String, String> data) {
        //请求第三方登录的接口
        String channel = ChannelUtils.getChannel(LoginActivity.this);
        // Second step of the SDK QQ path, after mPresenter.getUnionid. Gender "男" maps to "1", and
        // anything else maps to "2". The avatar still comes from the original authorization map.
        mPresenter.snsLogin(unionid, defultSnsType, nick_name, openid, access_token, channel, data.get("profile_image_url"), data.get("gender").equals("男") ? "1" : "2");
    }

    @Override
    public void getQQUnionidFail() {
        hideDialog();
        LogUtils.log(TAG, "登录失败");
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GoToLoginEvent goTOLoginEvent) {
        if (goTOLoginEvent != null) {
            userName = goTOLoginEvent.getAccount();
            showDialog();
            mPresenter.login(goTOLoginEvent.getAccount(), goTOLoginEvent.getPswd());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the theme's close animations captured in getLayoutId. Every exit path uses it,
        // including the LoginCloseEvent handler.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginCloseEvent loginCloseEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Pairs with attachView in initDatas; the null check covers a destroy before
            // injection.
            mPresenter.detachView();
        }
    }


    private void authHuaweiSignIn() {
        // Starts Huawei ID sign-in. Only return code 0 together with a non-null account logs in.
        // Any other case, including code 0 with a null account, fails with the code appended to
        // the log message.
        HMSAgent.Hwid.signIn(true, new SignInHandler() {
            @Override
            public void onResult(int rtnCode, SignInHuaweiId signInHuaweiId) {
                if (rtnCode == 0 && signInHuaweiId != null) {
                    Log.i(TAG, "登录成功");
                    doLoginHuaWei(signInHuaweiId);
                    return;
                }
                doLoginHuaWeiFailed("华为授权失败了：" + rtnCode);
            }
        });
    }
}
