/*
 * Builds the user profile screen. configViews wires the toolbar search menu and one throttled
 * click handler per entry, with several handlers passed through LoginCheckUtils.checkLogin first.
 * refreshUserInfo and showUserInfo fill the header from account data cached in the static
 * MainActivity.sAcountInfoResult. EventBus is registered in initDatas and unregistered in
 * onDestroy; in between, events redraw the header, the unread-message badge and the preference
 * label. configCPSViews re-decides whether the task, exchange and message entries are visible each
 * time the header is drawn.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.UpdateHobbyStateEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.activity.ChooseGenderActivity;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.MyMessageActivity;
import com.ixneren.reader.ui.activity.MyPaymentActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SettingActivity;
import com.ixneren.reader.ui.activity.TaskActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.contract.UserCenterContract;
import com.ixneren.reader.ui.presenter.UserCenterPresenter;
import com.ixneren.reader.utils.DeviceUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.StatusBarUtils;
import com.ixneren.reader.utils.ToolbarUtils;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.AppStateUtils;
import com.ixneren.reader.utils.IntentHelper;
import com.ixneren.reader.utils.UserManager;
import com.jakewharton.rxbinding.view.RxView;
import com.jude.fitsystemwindowlayout.a;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class UserCenterFragment extends BaseFragment implements UserCenterContract.View {

    @Inject
    UserCenterPresenter mPresenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.profile_account)
    View mAccount;
    @Bind(R.id.profile_charge)
    View mCharge;
    @Bind(R.id.profile_myMsg)
    View profile_myMsg;

    @Bind(R.id.unread_msg_iv)
    View unread_msg_iv;

    @Bind(R.id.profile_history)
    View profile_history;
    @Bind(R.id.profile_setting)
    View profile_setting;
    @Bind(R.id.profile_task)
    View profile_task;
    @Bind(R.id.rl_profile_prefer)
    View rl_profile_prefer;
    @Bind(R.id.profile_account_avatar_layout)
    View profile_account_avatar_layout;
    @Bind(R.id.profile_myChange)
    View profile_myChange;


    @Bind(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @Bind(R.id.iv_vip)
    ImageView iv_user_status;
    @Bind(R.id.tv_user_info)
    TextView tv_user_info;
    @Bind(R.id.profile_account_login_btn)
    TextView tv_login_btn;
    @Bind(R.id.tv_change_user)
    TextView tv_change_user;
    //月包状态视图
    @Bind(R.id.profile_openvip)
    TextView mRechargeVip;
    /**
     * This layout and mRechargeVip both open MyPaymentActivity. showUserInfo sets the label of
     * mRechargeVip.
     */
    @Bind(R.id.profile_book_la_carte_layout)
    View mMonthVipRights;
    @Bind(R.id.tv_profile_account_prefer)
    TextView tv_profile_account_prefer;

    @Bind(R.id.divide_line_5)
    View divide_line_5;

    @Bind(R.id.divide_line_10)
    View divide_line_10;

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_account;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void initDatas() {
        // Registration comes before the first header draw. Any sticky UpdateMyMessageEvent is
        // delivered on registration, so its count is added to the unread total during setup.
        EventBus.getDefault().register(this);
        // A null event means the header is drawn from whatever account data is cached, or from the
        // logged-out defaults.
        refreshUserInfo(null);

    }

    @Override
    public void configViews() {
        mCommonToolbar.inflateMenu(R.menu.well_chosen);
        // Only the search item is handled. Returning false in every case leaves the menu click
        // unconsumed.
        mCommonToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_search:
                        SearchActivity.startActivity(mContext, "");
                        break;
                }
                return false;
            }
        });

        // The value from a.getStatusBarHeight becomes the toolbar's top margin, which offsets the
        // toolbar by that height.
        int statusBarHeight = a.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCommonToolbar.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);

        mCommonToolbar.setTitle("");

        // Sets entry visibility for the first display. refreshUserInfo and showUserInfo run it
        // again whenever the header is redrawn.
        configCPSViews();
        // Every handler uses throttleFirst over 500 ms: the first tap passes and further taps
        // within half a second are dropped. The avatar area opens login only when the uid is 0 or
        // less, and showUserInfo also disables this layout once account data is shown.
        RxView.clicks(profile_account_avatar_layout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (UserManager.getInstance().getUserInfo().data.getUid() <= 0) {
                            LoginActivity.startActivity(mContext);
                        }
                    }
                });
        //换个身份
        RxView.clicks(tv_change_user).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // This is the reverse of the avatar check: changing identity opens login
                        // only when a uid above 0 is present. The logged-out branch of
                        // refreshUserInfo hides this button.
                        if (UserManager.getInstance().getUserInfo().data.getUid() > 0) {
                            LoginActivity.startActivity(mContext);
                        }
                    }
                });
        //我的账户
        RxView.clicks(mAccount).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Tracked on every tap, before the login check. The recharge handler below
                        // tracks only inside the callback it passes to checkLogin.
                        AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("wode","wodezhanghu"));
                        LoginCheckUtils.checkLogin(mContext, new com.toptechs.libaction.a.a() {
                            @Override
                            public void call() {
                                startActivity(new Intent(mContext, MyAccountActivity.class));
                            }
                        });
                    }
                });
        //充值
        RxView.clicks(mCharge).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LoginCheckUtils.checkLogin(mContext, new com.toptechs.libaction.a.a() {
                            @Override
                            public void call() {
                                AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("wode","chongzhi"));
                                IntentHelper.openRecharge(mContext);
                            }
                        });
                    }
                });
        //月包
        RxView.clicks(mMonthVipRights).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // No login check here or for mRechargeVip; both go straight to
                        // MyPaymentActivity.
                        MyPaymentActivity.startMyPaymentActivity(mContext);
                    }
                });
        //开通月包
        RxView.clicks(mRechargeVip).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MyPaymentActivity.startMyPaymentActivity(mContext);
                    }
                });
        //我的消息
        RxView.clicks(profile_myMsg).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("wode","wodexiaoxi"));
                        LoginCheckUtils.checkLogin(mContext, new com.toptechs.libaction.a.a() {
                            @Override
                            public void call() {
                                MyMessageActivity.startActivity(mContext);
                            }
                        });
                    }
                });
        //历史记录
        RxView.clicks(profile_history).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("wode","lishi"));
                        ExploreHistoryActivity.startActivity(mContext);
                    }
                });
        //设置
        RxView.clicks(profile_setting).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("wode","shezhi"));
                        SettingActivity.startActivity(mContext);
                    }
                });
        //任务
        RxView.clicks(profile_task).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The task entry has no login check, but configCPSViews can hide it
                        // entirely.
                        TaskActivity.start(mContext);
                    }
                });
        //个性化偏好
        RxView.clicks(rl_profile_prefer).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //判断是否登录。
                        LoginCheckUtils.checkLogin(mContext, new com.toptechs.libaction.a.a() {
                            @Override
                            public void call() {
                                ChooseGenderActivity.startActivity(mContext);
                            }
                        });
                    }
                });

        // 我的兑换
        RxView.clicks(profile_myChange).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LoginCheckUtils.checkLogin(mContext, new com.toptechs.libaction.a.a() {
                            @Override
                            public void call() {
                                // Opens a fixed web page in WebViewActivity from within the
                                // checkLogin callback.
                                WebViewActivity.startActivity(mContext, "http://h5.reader.example/coupon/84/receive.html");
                            }
                        });
                    }
                });
        ToolbarUtils.adjustToolbar(toolbar);
    }

    private void configCPSViews() {

        // Entries are hidden for a CPS user who is not logged in, and for every user of a CPS app.
        // For example, a logged-in CPS user outside a CPS app sees them. The two divider lines
        // follow the same visibility.
        if ((AppStateUtils.isCpsUser() && !UserManager.getInstance().isLogined()) || AppStateUtils.isCpsApp()) {
            profile_task.setVisibility(View.GONE);
            profile_myChange.setVisibility(View.GONE);
            profile_myMsg.setVisibility(View.GONE);

            divide_line_5.setVisibility(View.GONE);
            divide_line_10.setVisibility(View.GONE);
        } else {
            profile_task.setVisibility(View.VISIBLE);
            profile_myChange.setVisibility(View.VISIBLE);
            profile_myMsg.setVisibility(View.VISIBLE);

            divide_line_5.setVisibility(View.VISIBLE);
            divide_line_10.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新消息状态，
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUnreadMsgStatus(UpdateMyMessageEvent event) {

        if (null != event) {
            // A null event only re-checks the stored count. A real event adds its unreadMsgNum, so
            // 0 plus 3 gives 3 and shows the badge. A total of zero or below hides the badge.
            PreferenceKeys.unreadMsgCount += event.unreadMsgNum;
        }
        if (PreferenceKeys.unreadMsgCount > 0) {
            unread_msg_iv.setVisibility(View.VISIBLE);
        } else {
            unread_msg_iv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the badge from the stored count without adding to it.
        updateUnreadMsgStatus(null);
        // The hobby label is read from preferences here. While the fragment is registered,
        // UpdateHobbyStateEvent also updates it.
        setHobbyState(PreferenceUtils.getPreferences().getInt(PreferenceKeys.HOBBY_STATE));
        // Where DeviceUtils reports light status bar support, StatusBarUtils is used. Otherwise
        // the light-status-bar and fullscreen-layout flags are set directly on the decor view.
        if (DeviceUtils.isLightStatusBarSupported()) {
            StatusBarUtils.setStatusBarDark(getActivity(), true);
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
        // The account data sits in a static field on MainActivity that showUserInfo writes, so a
        // later RefreshUserIconEvent redraws from the newest copy.
        AcountInfoResult sAcountInfoResult = MainActivity.sAcountInfoResult;
        if (sAcountInfoResult != null) {
            showUserInfo(sAcountInfoResult);
        } else {
            // Logged-out defaults: placeholder avatar and prompt texts, the avatar area enabled so
            // it can open login, and the VIP icon and change-identity button hidden.
            Glide.with(mContext).load(R.drawable.profile_default_avatar).transform(new GlideCircleTransform(mContext)).into(iv_user_avatar);
            tv_login_btn.setText(R.string.user_center_info1);
            tv_user_info.setText(R.string.user_center_info2);
            profile_account_avatar_layout.setEnabled(true);
            iv_user_status.setVisibility(View.GONE);
            configCPSViews();
            tv_change_user.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView and with the registration in initDatas, so no presenter callbacks
        // or events arrive after destruction.
        if (mPresenter != null) mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showError(Exception e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showUserInfo(AcountInfoResult sAcountInfoResult) {
        // With a null result the header is left as it is, but configCPSViews at the end still
        // runs.
        if (sAcountInfoResult != null) {
            // Storing the result lets refreshUserInfo redraw the header later without a new
            // request.
            MainActivity.sAcountInfoResult = sAcountInfoResult;
            Glide.with(mContext).load(sAcountInfoResult.data.avatar)
                    .transform(new GlideCircleTransform(mContext)).into(iv_user_avatar);
            tv_login_btn.setText(sAcountInfoResult.data.nick_name);
            tv_user_info.setText(R.string.user_center_info3);
            tv_change_user.setVisibility(View.VISIBLE);
            // Disabled while account data is shown. The avatar click handler also ignores taps
            // when the uid is above 0.
            profile_account_avatar_layout.setEnabled(false);
            // Only status 2 shows the VIP icon; other values hide it.
            switch (sAcountInfoResult.data.month_read.status) {
                case 2:
                    //Vip
                    iv_user_status.setVisibility(View.VISIBLE);
                    break;
                default:
                    iv_user_status.setVisibility(View.GONE);
                    break;
            }
            // The first label appears only when old_member and expire are both 0. Any other
            // combination shows the second label.
            if (sAcountInfoResult.data.month_read.old_member == 0 &&
                    sAcountInfoResult.data.month_read.expire == 0) {
                mRechargeVip.setText("马上续费");
            } else {
                mRechargeVip.setText("开通包月");
            }
        }
        //更新cps相关view
        configCPSViews();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHobbyState(UpdateHobbyStateEvent event) {

        // Passes is_hoby from the event's data bean to setHobbyState.
        setHobbyState(event.mDataBean.is_hoby);
    }

    public void setHobbyState(int state) {
        // Only 0 shows the not-set label; any other value, including a negative one, shows the set
        // label.
        if (state == 0) {
            tv_profile_account_prefer.setText("未设置");
        } else {
            tv_profile_account_prefer.setText("已设置");
        }

    }
}
