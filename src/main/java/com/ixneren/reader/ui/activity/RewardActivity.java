/*
 * Shows my fan level for a book and my balance, and starts a reward payment. configViews asks
 * RewardPresenter for the reward info and calls BookApi directly for the account, bound to this
 * view and run on RxSchedulerUtils' schedulers. reward() opens RewardBookDialog. The chosen amount
 * and pay service go to the presenter as an order, and showOrderResult hands the order to
 * OtherPayDialog.pay. showError or showOrderResult closes the loading dialog.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.RewardInfoResult;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import com.ixneren.reader.ui.dialog.RewardBookDialog;
import com.ixneren.reader.ui.dialog.RewardDialog;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.UserManager;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Rewarding a book: my fan level for it and my balance; "打赏" picks an amount and a pay service,
 * and the order (type 3) goes to that service.
 */
public class RewardActivity extends BaseActivity implements RewardContract.View {

    /**
     * Extra key for the book id. The id is a string that must parse as a long when an order is
     * placed.
     */
    public static final String BOOK_ID = "book_id";

    @Bind(R.id.tv_reward_info)
    TextView tv_reward_info;
    @Bind(R.id.tv_balance)
    TextView tv_balance;

    @Inject
    BookApi bookApi;
    @Inject
    RewardPresenter mPresenter;

    private String bookId;

    public static void start(Context context, String bookId) {
        context.startActivity(new Intent(context, RewardActivity.class).putExtra(BOOK_ID, bookId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("打赏");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        bookId = getIntent().getStringExtra(BOOK_ID);
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        mPresenter.getMyRewardInfo(bookId);
        // The balance comes straight from BookApi, not from the presenter, for the uid in
        // UserManager's user info. Errors are ignored, so the balance text keeps its old value.
        bookApi.getAcountInfo(UserManager.getInstance().getUserInfo().data.uid)
                .compose(RxSchedulerUtils.<AcountInfoResult>bindView(this))
                .compose(RxSchedulerUtils.<AcountInfoResult>applySchedulers())
                .subscribe(new Action1<AcountInfoResult>() {
                    @Override
                    public void call(AcountInfoResult result) {
                        if (result.data != null && result.data.account != null) {
                            tv_balance.setText("余额：" + result.data.account.balance + "K币");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @OnClick(R.id.tv_reward)
    void reward() {
        RewardBookDialog.getInstance().showMedalDialog(this, new OtherPayDialog.OnPayChoice() {
            @Override
            public void onPayChoice(int platform, int position) {
                // position indexes RewardBookDialog.AMOUNTS. The amount is multiplied by 100 for
                // the order, so 10 becomes 1000.
                int amount = RewardBookDialog.AMOUNTS[position];
                // Stores under RewardDialog.REWARD_HORN whether this amount reaches HORN_AMOUNT;
                // each reward overwrites the flag.
                PreferenceUtils.getInstance().putBoolean(RewardDialog.REWARD_HORN, amount >= RewardBookDialog.HORN_AMOUNT);
                // The loading dialog stays up until showOrderResult or showError hides it.
                showDialog();
                // Long.parseLong throws if bookId is null or not numeric.
                mPresenter.order(platform, 3, amount * 100, Long.parseLong(bookId), 1);
            }
        });
    }

    @Override
    public void showMyRewardInfo(RewardInfoResult result) {
        if (result.data != null) {
            // level_name is used when present; otherwise level 3 shows as "LV3".
            tv_reward_info.setText("我的粉丝等级：" + (result.data.level_name == null ? "LV" + result.data.level : result.data.level_name)
                    + "，粉丝值：" + result.data.score);
        }
    }

    @Override
    public void showOrderResult(OrderInfoResult result) {
        hideDialog();
        // Pays the order with the chosen service, using the same type 3 that was used when
        // ordering.
        OtherPayDialog.pay(this, mHandler, result, 3);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        // Only an ApiException shows a message to the user; other errors just close the loading
        // dialog.
        if (e instanceof ApiException) {
            Toast.makeText(this, ((ApiException) e).getDisplayMessage(), Toast.LENGTH_SHORT).show();
        }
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
