/*
 * Hosts step two of sending a horn, with shared state in bean, matched, freeCount and payDialog.
 * initDatas reads the bean from step one, and configViews shows its text and price and sums the
 * user's free horns. A name match through the presenter fills the target fields of the bean and
 * sets matched. Sending with a free horn needs a match and at least one free horn. Buying needs
 * only a match, and goes from the pay dialog to an order and then to payment.
 */
package com.ixneren.reader.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.support.PayDialogStatusEvent;
import com.ixneren.reader.ui.contract.HornStep2Contract;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import com.ixneren.reader.ui.presenter.HornStep2Presenter;
import com.ixneren.reader.utils.RxSchedulerUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Sending a horn, step 2: match the user or author it is for by name, then send it with a free
 * horn I hold, or buy one (the order goes to the chosen pay service).
 */
public class HornStep2Activity extends BaseActivity implements HornStep2Contract.View {

    public static final String HORN_BEAN = "horn_bean";
    /** horn_target of a horn for an author or a user (1 is a book). */
    private static final int TARGET_AUTHOR = 2;
    /**
     * Written to bean.horn_target by showMachInfo; these differ from the type codes 1 and 2 sent
     * to the match request.
     */
    private static final int TARGET_USER = 3;

    @Bind(R.id.tv_horn_content)
    TextView tv_horn_content;
    @Bind(R.id.rg_horn_target)
    RadioGroup rg_horn_target;
    @Bind(R.id.et_horn_name)
    EditText et_horn_name;
    @Bind(R.id.tv_match_result)
    TextView tv_match_result;
    @Bind(R.id.tv_free_count)
    TextView tv_free_count;
    @Bind(R.id.tv_buy)
    TextView tv_buy;

    @Inject
    BookApi bookApi;
    @Inject
    HornStep2Presenter mPresenter;

    /**
     * Taken from the intent in initDatas and changed by showMachInfo and send. configViews reads
     * bean.content, so the activity must be started with the extra.
     */
    private HornSendBean bean;
    /**
     * False until a match reply arrives; match resets it, so an earlier match is not reused while
     * a new one is pending.
     */
    private boolean matched;
    /**
     * Total of kit.num across the user's kits. It stays 0 until the kits load, and also when
     * loading fails.
     */
    private int freeCount;
    /**
     * Kept so showPayDialog can show the same choice again.
     */
    private Dialog payDialog;

    public static void startActivity(Context context, HornSendBean bean) {
        context.startActivity(new Intent(context, HornStep2Activity.class).putExtra(HORN_BEAN, bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_horn_step2;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("发喇叭");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        bean = (HornSendBean) getIntent().getSerializableExtra(HORN_BEAN);
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        tv_horn_content.setText(bean.content);
        // price() is divided by 100 and shown with two decimals: 500 plus 100 gives "购买发送 ¥6.00".
        tv_buy.setText(String.format(Locale.CHINA, "购买发送 ¥%.2f", price() / 100f));
        // The error action is empty, so a failed request leaves freeCount at 0 and send refuses to
        // use a free horn.
        bookApi.getMyKits(ReaderApplication.getInstance().getToken())
                .compose(RxSchedulerUtils.<MyKitsResult>bindView(this))
                .compose(RxSchedulerUtils.<MyKitsResult>applySchedulers())
                .subscribe(new Action1<MyKitsResult>() {
                    @Override
                    public void call(MyKitsResult result) {
                        // Reset before summing: kits with num 2 and 3 give 5, shown as "免费喇叭：5个".
                        freeCount = 0;
                        if (result.data != null && result.data.lists != null) {
                            for (MyKitsResult.Kit kit : result.data.lists) {
                                freeCount += kit.num;
                            }
                        }
                        tv_free_count.setText("免费喇叭：" + freeCount + "个");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Horn price plus skin price, in the same units, which the display divides by 100.
     */
    private int price() {
        return bean.hornPrice + bean.skinPrice;
    }

    /**
     * Any checked button other than rb_target_user, including none, counts as author.
     */
    private boolean isUser() {
        return rg_horn_target.getCheckedRadioButtonId() == R.id.rb_target_user;
    }

    @OnClick(R.id.tv_match)
    void match() {
        String name = et_horn_name.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "请输入名字", Toast.LENGTH_SHORT).show();
            return;
        }
        matched = false;
        // Sends type 1 for a user and 2 for an author.
        mPresenter.match(isUser() ? 1 : 2, name);
    }

    @Override
    public void showMachInfo(HornSearchData data) {
        // The radio group is read when the reply arrives, not when the request was sent.
        if (isUser()) {
            bean.horn_target = TARGET_USER;
            // A user match sets only horn_user_id. Fields from an earlier author match stay in the
            // bean.
            bean.horn_user_id = data.data.id;
        } else {
            bean.horn_target = TARGET_AUTHOR;
            bean.author_id = data.data.id;
            bean.author_name = data.data.name;
        }
        matched = true;
        tv_match_result.setText("已匹配：" + data.data.name);
    }

    @OnClick(R.id.tv_send)
    void send() {
        // The checks run in order: no match first, then no free horn.
        if (!matched) {
            Toast.makeText(this, "请先匹配喇叭对象", Toast.LENGTH_SHORT).show();
        } else if (freeCount <= 0) {
            Toast.makeText(this, "没有免费喇叭，可购买发送", Toast.LENGTH_SHORT).show();
        } else {
            // Stamped at send time as local date and time in yyyy-MM-dd HH:mm:ss form.
            bean.horn_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            mPresenter.sendHorn(bean);
        }
    }

    @Override
    public void sendHornResult(BaseBean result) {
        Toast.makeText(this, "喇叭已发送", Toast.LENGTH_SHORT).show();
        // Closes the screen once the server confirms the horn.
        finish();
    }

    @OnClick(R.id.tv_buy)
    void buy() {
        if (!matched) {
            Toast.makeText(this, "请先匹配喇叭对象", Toast.LENGTH_SHORT).show();
            return;
        }
        payDialog = OtherPayDialog.choiceDialog(this, "购买喇叭", new String[]{"喇叭×1"},
                new String[]{String.format(Locale.CHINA, "¥%.2f", price() / 100f)}, new OtherPayDialog.OnPayChoice() {
                    @Override
                    public void onPayChoice(int platform, int position) {
                        // The loading dialog shown here is hidden again in showOrderResult or
                        // showError.
                        showDialog();
                        // price() is computed again when a pay method is chosen. The platform
                        // comes from the dialog.
                        mPresenter.order(platform, 4, price(), 1, bean.book_id, "horn", bean);
                    }
                });
        payDialog.show();
    }

    @Override
    public void showOrderResult(OrderInfoResult result) {
        hideDialog();
        OtherPayDialog.pay(this, mHandler, result, 3);
    }

    /**
     * "换个方式支付" after an unpaid horn brings back this screen's pay choice.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPayDialog(PayDialogStatusEvent event) {
        // Only events whose activityName equals "HornStep2Activity" reopen the dialog. Events for
        // other screens are ignored, as are events that arrive before buy has created the dialog.
        if (payDialog != null && getClass().getSimpleName().equals(event.activityName)) {
            payDialog.show();
        }
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        // Only ApiException has a message to show; other errors just close the loading dialog.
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
