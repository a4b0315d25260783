/*
 * Shows the account that MainActivity keeps in sAcountInfoResult and loads nothing itself.
 * configViews fills the four labels once, and refreshAccount runs again on the main thread
 * whenever a RefreshUserIconEvent is posted, as after MainActivity.showUserInfo stores a new
 * account. The recharge label hands off to IntentHelper.openRecharge.
 */
package com.ixneren.reader.ui.activity;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.presenter.MyAccountPresenter;
import com.ixneren.reader.utils.IntentHelper;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * My account: the account MainActivity has loaded (name, K币 and coupon balance, monthly VIP) and
 * the way to recharge; it follows the account when it is reloaded.
 */
public class MyAccountActivity extends BaseActivity implements BaseContract.BaseView {

    @Inject
    MyAccountPresenter mPresenter;

    @Bind(R.id.tv_account_name)
    TextView tv_account_name;
    @Bind(R.id.tv_account_balance)
    TextView tv_account_balance;
    @Bind(R.id.tv_account_coupon)
    TextView tv_account_coupon;
    @Bind(R.id.tv_account_vip)
    TextView tv_account_vip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        // The toolbar's own title is blanked, so only tv_title shows the heading.
        mCommonToolbar.setTitle("");
        tv_title.setText("我的账户");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // Called directly with a null event. The method ignores its event and reads only the
        // static.
        refreshAccount(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAccount(RefreshUserIconEvent event) {
        AcountInfoResult result = MainActivity.sAcountInfoResult;
        // With no account loaded, or with the account cleared after logout, the method returns and
        // the labels keep whatever text they last showed.
        if (result == null || result.data == null) {
            return;
        }
        // Example: a nick_name of "reader" with uid 1001 shows as reader（ID：1001）.
        tv_account_name.setText(result.data.nick_name + "（ID：" + result.data.uid + "）");
        tv_account_balance.setText(result.data.account.balance + " K币");
        tv_account_coupon.setText(result.data.account.couponbalance + " 代金券");
        // Any month_read status other than 0 counts as a monthly member.
        tv_account_vip.setText(result.data.month_read.status != 0 ? "包月会员" : "未开通包月");
    }

    @OnClick(R.id.tv_account_recharge)
    public void recharge() {
        IntentHelper.openRecharge(this);
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        // Detaching comes before super.onDestroy, pairing with the attachView in initDatas.
        mPresenter.detachView();
        super.onDestroy();
    }
}
