/*
 * Drives the reader app's task, sign-in, message, notice, reward, activity-centre and horn screens
 * under Robolectric against BookServerStub, checking both what each screen shows and what the
 * server keeps. Most tests first call login(), which fills in LoginActivity and waits until
 * UserManager reports a login, because the screens read the user and ReaderApplication's token
 * from there. A typical step builds an activity, finds a text with shown(), climbs from it to its
 * list item with row(), clicks that item, and then either polls with until or follows the activity
 * that was started with next. Server-side changes carry on within a test, so a second screen built
 * later sees them: a message marked read, coupons spent, or the free horn used up.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.stub.server.BookServerStub;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.activity.MyMessageActivity;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity;
import com.ixneren.reader.ui.activity.NoticeActivity;
import com.ixneren.reader.ui.activity.NoticeCenterActivity;
import com.ixneren.reader.ui.activity.RewardActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.TaskActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Task centre, sign-in, messages, notices, rewards, activity centre and horn, after a login through the
 * app's own login screen, against the stand-in book server.
 */
public class TasksTest extends AppTest {

    /**
     * The account this logs in as is the one the tests below see with 50 coupons, unread messages
     * and one free horn.
     */
    private static void login() {
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "123456");
    }

    /** Logs in through that login screen. */
    private static void login(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_user_pswd)).setText(password);
        // The login answers asynchronously, so the click is not enough on its own; the wait below
        // returns only once UserManager reports a login.
        login.findViewById(R.id.tv_login).performClick();
        until("login", () -> UserManager.getInstance().isLogined());
    }

    /** Starts the next started activity of that class (others started meanwhile are passed over). */

    /** The first shown view whose text holds that text, or null. */

    /** The row (item view) of a list that shows that text. */
    private static View row(View text) {
        // Climbs parents from the text until the next parent is a RecyclerView, so the result is
        // the item view itself and a click on it reaches the adapter's row handler; a text outside
        // any RecyclerView climbs past the root and throws rather than returning null.
        View v = text;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Picks the row of a list or grid that shows that text view. */

    /** Presses the positive button of the latest dialog. */

    @Test
    public void taskCentreOpensAfterLoginAndClaimsAFinishedTask() {
        // Starts logged out, so the profile's task entry has to go through the login screen first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_user).performClick();
        // Lets the user tab's content be laid out before profile_task is looked up in it.
        settle();
        main.findViewById(R.id.profile_task).performClick();
        // Logging in on the screen the task entry opened leads on to TaskActivity, which next then
        // picks up.
        login(next(LoginActivity.class), "13800000001", "123456");
        TaskActivity tasks = next(TaskActivity.class);
        // The daily login task offers 领取 (claim) because the login just made has finished it.
        View claim = row(shown(tasks, "每日登录")).findViewById(R.id.tv_task_state);
        assertEquals("领取", ((TextView) claim).getText().toString());
        claim.performClick();
        // Searches the decor view afresh on each poll instead of reusing claim, so the check still
        // holds if the list is rebuilt after the claim.
        until("claimed", () -> "已领取".equals(((TextView) row(view(tasks.getWindow().getDecorView(), "每日登录"))
                .findViewById(R.id.tv_task_state)).getText().toString()));
    }

    @Test
    public void anUnfinishedWeekTaskOpensWhereItIsDone() {
        // Already logged in, so TaskActivity is built directly.
        login();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        tasks.findViewById(R.id.task_week_tv).performClick();
        // Checks the week tab has loaded, with the spend task at 0 of 500, before the unfinished
        // share task is tried.
        shown(tasks, "消费5次(0/500)");
        View todo = row(shown(tasks, "分享一本书")).findViewById(R.id.tv_task_state);
        assertEquals("去完成", ((TextView) todo).getText().toString());
        // 去完成 (go and do it) on the share task leads to MainActivity.
        todo.performClick();
        next(MainActivity.class);
        // The same TaskActivity still switches to its growth tab after that jump.
        tasks.findViewById(R.id.task_grow_tv).performClick();
        shown(tasks, "累计签到30天");
    }

    @Test
    public void aFinishedWeekTaskFloatsToTheTopAndSinksOnceClaimed() {
        login();
        // Buys book 1004 straight through BookApi rather than through a screen, so the server
        // records one spend for this user; the token comes from the login above.
        Map<String, String> buy = new HashMap<>();
        buy.put("access_token", ReaderApplication.getInstance().getToken());
        buy.put("book_id", "1004");
        // toBlocking().first() waits for the answer, so the purchase is recorded before the task
        // list below is loaded.
        new BookApi(new BookApiModule().provideOkHttpClient()).subscribeForSingleBook(buy).toBlocking().first(); // bought elsewhere
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        tasks.findViewById(R.id.task_week_tv).performClick();
        // 1/1000 is the single spend just made, which finishes the weekly spend-once task.
        View consumed = row(shown(tasks, "消费1次(1/1000)"));
        ViewGroup list = (ViewGroup) consumed.getParent();
        // A finished, unclaimed task is expected first in the list.
        assertEquals(0, list.indexOfChild(consumed));
        consumed.findViewById(R.id.tv_task_state).performClick();
        // After the claim the unfinished share task must be first, meaning the claimed task has
        // moved down; polled because the claim answers asynchronously.
        until("claimed and sunk", () -> view(list.getChildAt(0), "分享一本书") != null);
    }

    @Test
    public void signDetailsShowTheMonthAndFillInAMissedDay() {
        login();
        SignDetailsActivity sign = Robolectric.buildActivity(SignDetailsActivity.class).setup().get();
        // Fresh month for this account: 0 days signed and 50 coupons.
        shown(sign, "本月已签到0天，书券50");
        // The 7-day award is listed and marked as not reached.
        assertNotNull(view(sign.findViewById(R.id.ll_sign_awards), "累计签到7天"));
        assertNotNull(view(sign.findViewById(R.id.ll_sign_awards), "未达成"));
        // On the 1st of the month the first day is today, which can't be filled in, so the rest is
        // skipped.
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1) return;
        GridView days = sign.findViewById(R.id.gv_sign_days);
        // Position 0 is day 1: filling it costs 5 coupons, so the summary goes from 0 days and 50
        // coupons to 1 day and 45 coupons.
        days.performItemClick(days.getChildAt(0), 0, 0);
        dialogShows("补签1日将花费5书券");
        confirm();
        shown(sign, "本月已签到1天，书券45");
    }

    @Test
    public void openingAnUnreadMessageMarksItReadAndShowsIt() {
        login();
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        View message = row(shown(messages, "欢迎来到云书阁"));
        // The welcome message starts unread, with its dot shown.
        assertEquals(View.VISIBLE, message.findViewById(R.id.iv_unread).getVisibility());
        message.performClick();
        // Lets the click's work run before the dot is checked again.
        settle();
        assertEquals(View.GONE, message.findViewById(R.id.iv_unread).getVisibility());
        // The click also opens the message's detail screen with its full text.
        MyMessageDetailActivity detail = next(MyMessageDetailActivity.class);
        shown(detail, "新用户注册即送50书券");
        // the server has it read too: a fresh list shows it so
        MyMessageActivity again = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        assertEquals(View.GONE, row(shown(again, "欢迎来到云书阁")).findViewById(R.id.iv_unread).getVisibility());
        // The other message stays unread, so only the opened one was marked.
        assertEquals(View.VISIBLE, row(shown(again, "书架更新提醒")).findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void noticeCentreShowsNoticesAndTheHorn() {
        // No login here: the notice centre and its horn line load for a logged-out user.
        NoticeCenterActivity notices = Robolectric.buildActivity(NoticeCenterActivity.class).setup().get();
        // Tapping the horn line opens the book it is about.
        shown(notices, "喇叭：").performClick();
        next(BookDetailActivity.class);
        row(shown(notices, "充值优惠")).performClick();
        shown(next(NoticeActivity.class), "充值满50元额外赠送书券");
    }

    @Test
    public void withoutTheServerTheNoticeCentreHidesTheHornLine() {
        // Stops the server and points the app at port 1 on localhost, so every request from the
        // notice centre fails.
        BookServerStub.stop();
        System.setProperty(BookServerStub.HOST_PROPERTY, "http://127.0.0.1:1");
        try {
            NoticeCenterActivity notices = Robolectric.buildActivity(NoticeCenterActivity.class).setup().get();
            // The horn line is hidden once its request fails; polled because the failure arrives
            // asynchronously.
            until("the horn line hidden", () -> notices.findViewById(R.id.tv_horn).getVisibility() == View.GONE);
        } finally {
            // Cleared even when the test fails, so tests after this one do not inherit the
            // unreachable host.
            System.clearProperty(BookServerStub.HOST_PROPERTY);
        }
    }

    @Test
    public void rewardShowsMyFanInfoAndAnOrderEndsUnpaid() {
        login();
        // RewardActivity needs the book id as an extra; 1002 is the book whose fan info is
        // checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra(RewardActivity.BOOK_ID, "1002");
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        // Fan level and the 300 K-coin balance come from the server for this user and book.
        shown(reward, "我的粉丝等级：书童");
        shown(reward, "余额：300K币");
        reward.findViewById(R.id.tv_reward).performClick();
        // Chooses Alipay, then the ¥1 amount; the Alipay PayTask in the stubs answers every pay
        // with resultStatus 6001 (cancelled), so the order ends unpaid.
        dialogShows("支付宝").performClick();
        pick(dialogShows("¥1"));
        dialogShows("支付未完成");
    }

    @Test
    public void activityCentreOpensTheTappedActivity() {
        ActivityCenterActivity center = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
        row(shown(center, "读书节")).performClick();
        // The activity's link reaches WebViewActivity as its url extra.
        assertEquals("http://h5.reader.example/activity/1", next(WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void hornIsStyledMatchedAndSentFree() {
        login();
        MyKitsActivity kits = Robolectric.buildActivity(MyKitsActivity.class).setup().get();
        // The free horn among the user's kits starts the horn flow at step 1.
        row(shown(kits, "免费喇叭")).performClick();
        HornStep1Activity step1 = next(HornStep1Activity.class);
        // The preview is filled in from the user and the horn's book.
        assertEquals("书友乙 送给《星海拾光》一个大喇叭", ((TextView) step1.findViewById(R.id.tv_horn_preview)).getText().toString());
        ((View) shown(step1, "10K币").getParent()).performClick();
        shown(step1, "换一条").performClick();
        // Step 2 opens once a style and a message are chosen.
        shown(step1, "下一步").performClick();
        HornStep2Activity step2 = next(HornStep2Activity.class);
        shown(step2, "购买发送 ¥1.10");
        // This account has one free horn at step 2.
        shown(step2, "免费喇叭：1个");
        // Targets a user, whose name must be matched on the server before sending.
        step2.findViewById(R.id.rb_target_user).performClick();
        ((EditText) step2.findViewById(R.id.et_horn_name)).setText("书友乙");
        step2.findViewById(R.id.tv_match).performClick();
        shown(step2, "已匹配：书友乙");
        step2.findViewById(R.id.tv_send).performClick();
        // Sending spends the free horn; success shows a toast and finishes step 2, both polled or
        // checked after the asynchronous send.
        until("sent", () -> "喇叭已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(step2.isFinishing());
    }

    @Test
    public void signingAMissedDayWithoutCouponsIsRefused() {
        // Logs in as a second account, which has no coupons.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000002", "abc123");
        SignDetailsActivity sign = Robolectric.buildActivity(SignDetailsActivity.class).setup().get();
        shown(sign, "本月已签到0天，书券0");
        GridView days = sign.findViewById(R.id.gv_sign_days);
        days.performItemClick(days.getChildAt(0), 0, 0);
        // On the 1st, position 0 is today, so no fill-in dialog may be showing.
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1) {
            assertFalse("today can't be filled in", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            return;
        }
        dialogShows("补签1日");
        confirm();
        // The server refuses the fill-in for lack of coupons, and the summary stays at 0 days and
        // 0 coupons.
        until("refused", () -> "书券不足，无法补签".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shown(sign, "本月已签到0天，书券0");
    }

    @Test
    public void hornStep2RefusesUnmatchedAndUnknownNamesAndBuysOnceTheFreeHornIsUsed() {
        login();
        // Builds step 2's input by hand, so step 1 is skipped; hornPrice is 100.
        HornSendBean bean = new HornSendBean();
        bean.content = "好书推荐";
        bean.hornPrice = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HornStep2Activity.class).putExtra(HornStep2Activity.HORN_BEAN, bean);
        HornStep2Activity step2 = Robolectric.buildActivity(HornStep2Activity.class, intent).setup().get();
        shown(step2, "免费喇叭：1个");
        step2.findViewById(R.id.tv_send).performClick();
        // Sending before any match is refused at once, without a server call, so the toast is
        // checked without waiting.
        assertEquals("请先匹配喇叭对象", ShadowToast.getTextOfLatestToast());
        settle(); // ButterKnife takes the next click once the looper has run
        // Targets an author this time; a name the server doesn't know gives 没有找到 (not found).
        step2.findViewById(R.id.rb_target_author).performClick();
        ((EditText) step2.findViewById(R.id.et_horn_name)).setText("无名氏");
        step2.findViewById(R.id.tv_match).performClick();
        until("not found", () -> "没有找到".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((EditText) step2.findViewById(R.id.et_horn_name)).setText("北辰");
        step2.findViewById(R.id.tv_match).performClick();
        shown(step2, "已匹配：北辰");
        // A matched author and one free horn: the send spends it and step 2 finishes.
        step2.findViewById(R.id.tv_send).performClick();
        until("sent", () -> step2.isFinishing());

        // The same intent again, but the server now reports no free horn, since the send above
        // used it.
        HornStep2Activity again = Robolectric.buildActivity(HornStep2Activity.class, intent).setup().get();
        shown(again, "免费喇叭：0个");
        ((EditText) again.findViewById(R.id.et_horn_name)).setText("书友甲");
        again.findViewById(R.id.tv_match).performClick();
        shown(again, "已匹配：书友甲");
        again.findViewById(R.id.tv_send).performClick();
        // With no free horn, sending is refused and buying is offered instead.
        assertEquals("没有免费喇叭，可购买发送", ShadowToast.getTextOfLatestToast());
        settle();
        again.findViewById(R.id.tv_buy).performClick();
        dialogShows("支付宝").performClick();
        // Buying one horn goes through Alipay, whose PayTask in the stubs always cancels, so the
        // order ends unpaid.
        pick(dialogShows("喇叭×1"));
        dialogShows("支付未完成");
    }
}
