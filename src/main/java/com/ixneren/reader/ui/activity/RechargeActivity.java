/*
 * Shows the account balance and offers recharging. configViews asks RechargePresenter for the
 * account and opens RechargeBookCurrencyDialog at once, and the tv_recharge button opens the
 * dialog again. The presenter answers through showAcountInfo, which writes the balance line. A
 * RefreshUserInfoEvent from EventBus fetches the account again.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.RechargeContract;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog;
import com.ixneren.reader.ui.presenter.RechargePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Recharge: the account's balance, and the recharge dialog, opened at once and from the button.
 * A paid recharge refreshes the balance.
 */
public class RechargeActivity extends BaseActivity implements RechargeContract.View {

    @Bind(R.id.tv_balance)
    TextView tv_balance;

    @Inject
    RechargePresenter mPresenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("充值");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // Both run once the views are set up, so the dialog appears without a tap.
        mPresenter.getAcountInfo();
        recharge();
    }

    @OnClick(R.id.tv_recharge)
    void recharge() {
        // mHandler comes from BaseActivity, and the tag passed is the simple class name,
        // "RechargeActivity".
        RechargeBookCurrencyDialog.getInstance().showMedalDialog(this, mHandler, getClass().getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoEvent event) {
        mPresenter.getAcountInfo();
    }

    @Override
    public void showAcountInfo(AcountInfoResult result) {
        // For example, balance 120 and couponbalance 5 show "余额：120K币  书券：5". Without account data
        // the text keeps its old value.
        if (result.data != null && result.data.account != null) {
            tv_balance.setText("余额：" + result.data.account.balance + "K币  书券：" + result.data.account.couponbalance);
        }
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
        mPresenter.detachView();
    }
}
