/*
 * Hosts the four main tabs and the app-wide data loaded at start-up. configViews links the
 * RadioGroup to switchTab, checks the bookshelf tab and fires the presenter requests. Their
 * answers return through the MainActivityContract.View methods, which keep results in the public
 * statics or in preferences and announce them over EventBus. EventBus handlers on the main thread
 * re-run tab switching or the reloads. A splash ad carried in the intent is opened both on
 * creation and through onNewIntent.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.google.gson.Gson;
import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookShelfZhidingResult;
import com.ixneren.reader.model.BookshelfMenuData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.SetPreferenceEvent;
import com.ixneren.reader.support.UpdateEvent;
import com.ixneren.reader.support.UpdateHobbyStateEvent;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.fragment.BookShelfFragment;
import com.ixneren.reader.ui.fragment.BookShopFragment;
import com.ixneren.reader.ui.fragment.DiscoverFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.UserManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: tabs 1 bookshelf, 2 book store, 3 discover and 4 user centre. It loads the
 * account, the common config (kept for the splash and the tab popups), update info, messages,
 * user group and hobby through MainActivityPresenter, and keeps them in the statics below.
 */
public class MainActivity extends BaseActivity implements MainActivityContract.View {

    /**
     * Extra key under which a SplashBean travels. openSplashTarget reads it and then removes it.
     */
    public static final String INTENT_SPLASH = "splash";

    /**
     * Tab numbers 1 to 4. In switchTab, tab n uses slot mFragments[n - 1] and radio id ids[n - 1].
     */
    public static final int TAB_BOOKSHELF = 1;
    public static final int TAB_BOOKSHOP = 2;
    public static final int TAB_DISCOVER = 3;
    public static final int TAB_USER = 4;

    /**
     * Holds the last account accepted by showUserInfo and is read by MyAccountActivity. It is set
     * back to null when a RefreshUserInfoEvent finds no login.
     */
    public static AcountInfoResult sAcountInfoResult;
    /**
     * Set by doCommonConfig. It stays null until the first config reply arrives.
     */
    public static CommonConfigData sCommonConfigData;
    public static BookshelfMenuData sBookshelfMenuData;
    /** The user's groups joined by '#', as the server sends them. */
    public static String USER_GROUP;
    /** Set while the new-user gift dialog has the turn; the tab popups then stay away. */
    public static boolean showNewUserDialog;

    @Inject
    MainActivityPresenter mPresenter;
    @Inject
    BookApi mBookApi;

    @Bind(R.id.rg_tabs)
    RadioGroup mTabs;

    /**
     * One slot per tab, filled lazily by switchTab and never cleared. Hidden tabs therefore keep
     * their fragment.
     */
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * Stays 0 until the first real switch. doCommonConfig uses this to tell that no tab has been
     * shown yet.
     */
    private int mCurrentTab;
    /**
     * Text for the exit dialog, replaced by setExitDiaogText once sign-in data arrives.
     */
    private String mExitText = "确定要退出吗？";

    public static void startActivity(Context context) {
        context.startActivity(buildIntent(context));
    }

    /**
     * Opens the main screen and then the target of the splash ad that was tapped.
     */
    public static void startActivity(Context context, CommonConfigData.DataBean.SplashBean splashBean) {
        context.startActivity(buildIntent(context).putExtra(INTENT_SPLASH, splashBean));
    }

    private static Intent buildIntent(Context context) {
        // An existing main screen is brought back rather than opened a second time.
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android refuses to start an activity from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK, because such a context has no task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // The main screen is the root, so a swipe must not close it.
        setSwipeBackEnable(false);
        // The first-run guide is over once the main screen is up, so tab popups may follow.
        PreferenceUtils.getPreferences().putBoolean("user_guide", true);
    }

    @Override
    public void configViews() {
        // Every tab change goes through this listener into switchTab, whether it comes from a tap
        // or from check().
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_bookshelf) {
                    switchTab(TAB_BOOKSHELF);
                } else if (checkedId == R.id.rb_bookshop) {
                    switchTab(TAB_BOOKSHOP);
                } else if (checkedId == R.id.rb_discover) {
                    switchTab(TAB_DISCOVER);
                } else if (checkedId == R.id.rb_user) {
                    switchTab(TAB_USER);
                }
            }
        });
        // check() fires the listener when it changes the selection, which shows tab 1 before the
        // requests below are sent.
        mTabs.check(R.id.rb_bookshelf);

        // Each request answers through its own View method, such as doCommonConfig, showUpdateInfo
        // or showUserHobby.
        mPresenter.getCommonConfig();
        mPresenter.getUpdateInfo();
        mPresenter.getUserGroup();
        mPresenter.getSpecifyBooks();
        mPresenter.sendLog();
        mPresenter.sendErrorLog();
        if (UserManager.getInstance().isLogined()) {
            int uid = UserManager.getInstance().getUserInfo().data.uid;
            mPresenter.getUserInfo(uid);
            mPresenter.getUserHobbyRequest(uid);
            // A password login is renewed on each start with the saved name and password.
            String name = PreferenceUtils.getInstance().getString("USER_NAME");
            String psw = PreferenceUtils.getInstance().getString("USER_PSW");
            // An unset LOGIN_TYPE reads as 0, so only a stored 1 together with both saved values
            // renews the login.
            if (PreferenceUtils.getInstance().getInt("LOGIN_TYPE", 0) == 1
                    && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(psw)) {
                mPresenter.autoLogin(name, psw);
            }
        }
        // This covers a launch from the splash. When the main screen already exists, the CLEAR_TOP
        // | SINGLE_TOP flags deliver the intent to onNewIntent instead.
        openSplashTarget(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openSplashTarget(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread messages are refetched every time the screen returns to the front, not only at
        // start-up.
        mPresenter.getUnreadMsg();
    }

    /**
     * The tapped splash ad's target, by urlType as in the tab popups: 1 a book, 2 a web page.
     */
    private void openSplashTarget(Intent intent) {
        CommonConfigData.DataBean.SplashBean bean =
                (CommonConfigData.DataBean.SplashBean) intent.getSerializableExtra(INTENT_SPLASH);
        if (bean == null) return;
        // With the extra removed, a later read of this same Intent object finds no ad and opens
        // nothing.
        intent.removeExtra(INTENT_SPLASH);
        if ("1".equals(bean.urlType)) {
            // For example, urlType "1" with book_id 42 opens the detail screen for "42". The other
            // two arguments are passed as "" and 0.
            BookDetailActivity.startActivity(this, bean.book_id + "", "", 0);
        } else if ("2".equals(bean.urlType) && !TextUtils.isEmpty(bean.url)) {
            WebViewActivity.startActivity(this, bean.url);
        }
    }

    /**
     * Any tab number other than 1 to 3 yields the user centre. switchTab only calls this with 1 to
     * 4.
     */
    private Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_BOOKSHELF:
                return BookShelfFragment.newInstance();
            case TAB_BOOKSHOP:
                return BookShopFragment.newInstance();
            case TAB_DISCOVER:
                return DiscoverFragment.newInstance();
            default:
                return UserCenterFragment.newInstance();
        }
    }

    /**
     * Shows tab 1..4, creating its fragment on first use, and offers the tab's popup.
     */
    private void switchTab(int tab) {
        // Numbers outside 1 to 4, such as 0 or 5 arriving in a ChangeTabEvent, are ignored.
        if (tab < TAB_BOOKSHELF || tab > TAB_USER) return;
        int[] ids = {R.id.rb_bookshelf, R.id.rb_bookshop, R.id.rb_discover, R.id.rb_user};
        // Example: switchTab(3) while tab 1 is checked calls check(rb_discover), whose listener
        // calls switchTab(3) again. This time the ids match and the switch goes ahead, which keeps
        // the radio buttons and the shown fragment in step.
        if (mTabs.getCheckedRadioButtonId() != ids[tab - 1]) {
            // The check comes back here through the listener.
            mTabs.check(ids[tab - 1]);
            return;
        }
        // Choosing the tab already shown does nothing, so its popup is not offered a second time.
        if (tab == mCurrentTab) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Other created fragments are hidden rather than removed, so their views and state
        // survive.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null && i != tab - 1) ft.hide(mFragments[i]);
        }
        if (mFragments[tab - 1] == null) {
            mFragments[tab - 1] = createFragment(tab);
            ft.add(R.id.main_container, mFragments[tab - 1]);
        } else {
            ft.show(mFragments[tab - 1]);
        }
        // commitAllowingStateLoss lets a switch triggered after onSaveInstanceState, for example
        // by an event, go through instead of throwing. The cost is that such a change may not be
        // restored.
        ft.commitAllowingStateLoss();
        mCurrentTab = tab;
        // Each real tab change offers that tab's popup through MainDialogActivity.
        MainDialogActivity.startActivity(this, tab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(ChangeTabEvent event) {
        switchTab(event.tab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent event) {
        if (UserManager.getInstance().isLogined()) {
            int uid = UserManager.getInstance().getUserInfo().data.uid;
            mPresenter.getUserInfo(uid);
            mPresenter.getUserHobbyRequest(uid);
            mPresenter.getUserGroup();
        } else {
            // Logged out: the kept account is cleared and RefreshUserIconEvent listeners are told,
            // so they re-read a null account.
            sAcountInfoResult = null;
            EventBus.getDefault().post(new RefreshUserIconEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UpdateEvent event) {
        mPresenter.getUpdateInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPreference(SetPreferenceEvent event) {
        if (UserManager.getInstance().isLogined()) {
            mPresenter.getUserHobbyRequest(UserManager.getInstance().getUserInfo().data.uid);
        }
    }

    @Override
    public void showUserInfo(AcountInfoResult result) {
        // A reply without data keeps the previous account and posts no event.
        if (result == null || result.data == null) return;
        sAcountInfoResult = result;
        EventBus.getDefault().post(new RefreshUserIconEvent());
    }

    /**
     * Offers the new version when the server's version code is above the installed one.
     */
    @Override
    public void showUpdateInfo(final UpdateInfoResult result) {
        // Checking isFinishing keeps the dialog from being built on an activity that is closing.
        if (result == null || isFinishing()) return;
        int current;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            current = info.versionCode;
        } catch (Exception e) {
            return;
        }
        // Example: a server versionCode of 12 against an installed 11 shows the dialog, while 11
        // or lower returns here.
        if (result.versionCode <= current) return;
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + result.versionName)
                .setMessage(result.updateLog)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a download URL, the positive button only closes the dialog.
                        if (!TextUtils.isEmpty(result.downloadUrl)) {
                            // ACTION_VIEW hands the URL to whichever app handles it, typically a
                            // browser.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.downloadUrl)));
                        }
                    }
                })
                .show();
    }

    @Override
    public void onFinishdeleteBookshelf(BaseBean result, boolean isZhidingState, String bid) {
    }

    @Override
    public void onFinishCreateZhidingBook(BaseBean result) {
    }

    @Override
    public void onFinishDeleteZhidingBook(BookShelfZhidingResult result) {
    }

    /**
     * Keeps the config for the tab popups, stores it for the next splash, then offers the current
     * tab's popup.
     */
    @Override
    public void doCommonConfig(CommonConfigData data) {
        if (data == null) return;
        sCommonConfigData = data;
        PreferenceUtils.getInstance().putString(PreferenceKeys.COMMON_CONFIG, new Gson().toJson(data));
        // The popup offered by switchTab may have run before any config was kept, so it is offered
        // again now that a config exists. While the value is 0, no tab has been shown yet and the
        // offer is skipped.
        if (mCurrentTab > 0) {
            MainDialogActivity.startActivity(this, mCurrentTab);
        }
    }

    @Override
    public void doCommonAdConfig(CommonAdConfigData data) {
    }

    @Override
    public void showUserHobby(UserHobbyRequest result) {
        if (result == null || result.data == null) return;
        // The is_hoby flag is kept under HOBBY_STATE, and the full data is posted for listeners.
        PreferenceUtils.getInstance().putInt(PreferenceKeys.HOBBY_STATE, result.data.is_hoby);
        EventBus.getDefault().post(new UpdateHobbyStateEvent(result.data));
    }

    @Override
    public void showSpecifyBooks(SpecifyBooksResult result) {
    }

    @Override
    public void loginSuccess(UserLoginModel account) {
        // Only a reply with status code 0 counts. Anything else leaves the stored login as it was.
        if (account == null || account.status == null || account.status.code != 0) return;
        UserManager.getInstance().saveLoginInfo(account, this);
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    /**
     * The exit dialog shows the bookshelf's sign-in line.
     */
    @Override
    public void setExitDiaogText(SignBookShelfDataBean bookShelfInfo) {
        if (bookShelfInfo == null || bookShelfInfo.data == null) return;
        // A day_coupon of 1 puts 明日 before the text, and any other value puts 今日.
        mExitText = (bookShelfInfo.data.day_coupon == 1 ? "明日" : "今日") + bookShelfInfo.data.text;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. Only the dialog's 退出 button calls finish, and 取消
        // just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("退出")
                .setMessage(mExitText)
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before injection has filled mPresenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
