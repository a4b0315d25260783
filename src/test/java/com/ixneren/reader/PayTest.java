/*
 * Drives the paid screens under Robolectric after logging in through LoginActivity's own fields.
 * Results are read from the dialog texts and from the orders that BookServerStub recorded for the
 * user. PayTask.resultForTests decides what the pay call returns: while it is null a payment ends
 * unpaid, and unpaidAgain() clears it after each test so a paid result never carries into the next
 * test. Each test chains taps on screens and dialogs found by their text and checks the result
 * dialog that follows.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixneren.reader.stub.server.BookServerStub;
import com.ixneren.reader.support.OtherPayTypeDialogEvent;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MonthPaymentActivity;
import com.ixneren.reader.ui.activity.NoticeActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.ui.activity.RewardActivity;
import com.ixneren.reader.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The monthly VIP library, the recharge dialog, the pay results and Huawei pay, after a login through
 * the app's own login screen, against the stand-in book server; every pay stand-in answers unpaid unless a test
 * says otherwise.
 */
public class PayTest extends AppTest {

    @After
    public void unpaidAgain() {
        PayTask.resultForTests = null;
    }

    private static void login() {
        login(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** Logs in through that login screen. */
    private static void login(Activity login) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_user_pswd)).setText("123456");
        // The click sends the login request. The answer arrives asynchronously, so until() polls
        // UserManager instead of checking once.
        login.findViewById(R.id.tv_login).performClick();
        until("login", () -> UserManager.getInstance().isLogined());
    }

    /** Presses the positive button of the latest dialog. */

    /** The amounts of the orders that the stand-in server holds for the logged-in user. */
    private static String orders() throws Exception {
        // Queries the server stub directly over HTTP with the session token, without going through
        // the app.
        String url = System.getProperty(BookServerStub.HOST_PROPERTY) + "/v2/user/order/log?access_token="
                + ReaderApplication.getInstance().getToken();
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter reads the whole body at once. The regex keeps each total_amount
            // value followed by a space and drops all other text, so two orders give "10.00
            // 25.00", and no order gives an empty string after trim.
            return in.next().replaceAll(".*?\"total_amount\":\"([^\"]*)\"|.+", "$1 ").trim();
        }
    }

    private static RechargeActivity recharge() {
        login();
        // Waits until the recharge dialog lists its ¥10 option before returning.
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        dialogShows("¥10");
        return a;
    }

    @Test
    public void monthPaymentShowsItsTabsAndOpensTheVipDialogAfterLogin() {
        MonthPaymentActivity month = Robolectric.buildActivity(MonthPaymentActivity.class).setup().get();
        shown(month, "包月好书");
        shown(month, "包月特权");
        shown(month, "开通包月 ,享优惠特权");
        shown(month, "春季读书节开启");
        shown(month, "晚风与你");
        month.findViewById(R.id.rl_notice).performClick();
        shown(next(NoticeActivity.class), "读书节期间，精选好书限时免费。");
        month.findViewById(R.id.tv_openVip).performClick();
        // Tapping to open VIP while logged out starts LoginActivity; logging in there brings up
        // the VIP dialog.
        login(next(LoginActivity.class));
        dialogShows("开通包月");
        dialogShows("12个月");
    }

    @Test
    public void rechargeOfTenWithAlipayIsOrderedEndsUnpaidAndCanBeRetried() throws Exception {
        recharge();
        dialogShows("支付宝").performClick();
        pick(dialogShows("¥10"));
        dialogShows("支付未完成，充值未到账");
        // Even though the payment ended unpaid, the server still holds the 10.00 order.
        assertEquals("10.00", orders());
        // Confirming the unpaid notice brings the recharge dialog back, which its ¥30 option
        // shows.
        confirm();
        dialogShows("¥30");
    }

    @Test
    public void rechargeOrdersNothingWithoutWeChatOrWithAnEmptyCustomAmount() throws Exception {
        recharge();
        pick(dialogShows("¥10"));
        // Without the required app installed, the toast refuses the payment and no order is
        // placed.
        until("WeChat refused", () -> "无法支付，请安装微信！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A custom amount of ¥0 places no order either, so orders() is still empty.
        dialogShows("¥0").performClick();
        settle();
        assertEquals("", orders());
        dialogShows("支付宝").performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_bookMoney)).setText("25");
        dialogShows("¥25").performClick();
        dialogShows("支付未完成，充值未到账");
        assertEquals("25.00", orders());
    }

    @Test
    public void aPaidAlipayRechargeShowsSuccess() {
        // With this result the PayTask call counts as paid.
        PayTask.resultForTests = Collections.singletonMap("resultStatus", "9000");
        recharge();
        dialogShows("支付宝").performClick();
        pick(dialogShows("¥10"));
        dialogShows("充值成功");
    }

    @Test
    public void anUnpaidVipOrRewardBringsBackItsPayDialog() {
        login();
        MonthPaymentActivity month = Robolectric.buildActivity(MonthPaymentActivity.class).setup().get();
        month.findViewById(R.id.tv_openVip).performClick();
        dialogShows("支付宝").performClick();
        pick(dialogShows("1个月"));
        dialogShows("支付未完成，包月未开通");
        // Confirming the unpaid VIP notice reopens the VIP dialog, and the reward's notice
        // likewise reopens the reward dialog.
        confirm();
        dialogShows("12个月");

        Intent intent = new Intent(month, RewardActivity.class).putExtra(RewardActivity.BOOK_ID, "1002");
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        reward.findViewById(R.id.tv_reward).performClick();
        dialogShows("支付宝").performClick();
        pick(dialogShows("¥5"));
        dialogShows("支付未完成");
        confirm();
        dialogShows("¥10");
    }

    @Test
    public void aPaidRewardOfFiftyOffersItsHorn() {
        PayTask.resultForTests = Collections.singletonMap("resultStatus", "9000");
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra(RewardActivity.BOOK_ID, "1002");
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        reward.findViewById(R.id.tv_reward).performClick();
        dialogShows("支付宝").performClick();
        pick(dialogShows("¥50"));
        dialogShows("打赏成功，获赠一个喇叭");
        confirm();
        // Confirming the success offer opens the first horn step.
        next(HornStep1Activity.class);
    }

    @Test
    public void aHornBoughtAfterAnUnpaidBigRewardShowsAPlainSuccess() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra(RewardActivity.BOOK_ID, "1002");
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        reward.findViewById(R.id.tv_reward).performClick();
        dialogShows("支付宝").performClick();
        pick(dialogShows("¥50"));
        dialogShows("支付未完成");

        // Only the horn purchase below is paid; the reward before it stays unpaid.
        PayTask.resultForTests = Collections.singletonMap("resultStatus", "9000");
        HornSendBean bean = new HornSendBean();
        bean.content = "好书推荐";
        bean.hornPrice = 100;
        HornStep2Activity horn = Robolectric.buildActivity(HornStep2Activity.class,
                new Intent(reward, HornStep2Activity.class).putExtra(HornStep2Activity.HORN_BEAN, bean)).setup().get();
        ((EditText) horn.findViewById(R.id.et_horn_name)).setText("书友乙");
        horn.findViewById(R.id.tv_match).performClick();
        // Matching shows the entered name before buying.
        shown(horn, "已匹配：书友乙");
        horn.findViewById(R.id.tv_buy).performClick();
        dialogShows("支付宝").performClick();
        pick(dialogShows("喇叭×1"));
        dialogShows("支付成功");
    }

    @Test
    public void theWeChatResultShowsOnTheScreenThatPaid() {
        RechargeActivity paying = recharge();
        OtherPayTypeDialogEvent event = new OtherPayTypeDialogEvent();
        // Posting the result tagged with this activity's TAG makes it the screen that shows the
        // unpaid notice.
        event.setOtherPayType(4, 1, paying.TAG);
        EventBus.getDefault().post(event);
        dialogShows("支付未完成，充值未到账");
    }

    @Test
    public void huaweiPayOfTheVipEndsUnpaid() {
        login();
        MonthPaymentActivity month = Robolectric.buildActivity(MonthPaymentActivity.class).setup().get();
        month.findViewById(R.id.tv_openVip).performClick();
        dialogShows("华为支付").performClick();
        pick(dialogShows("1个月"));
        dialogShows("支付未完成，包月未开通");
        // The unpaid notice stays on screen after it appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
