/*
 * Robolectric tests that drive the login, registration, password-recovery, user-centre, settings,
 * about, in-app browser and share screens by tapping views. Each test then checks what the app
 * saved, logged, showed in a dialog or asked to start next. Every activity goes through start,
 * which records its controller so closeScreens can tear it down after each test. freshStatics
 * clears static state before each test. Tests wait on asynchronous outcomes with until and read
 * started intents one at a time with next.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.share.ShareBoard;
import com.ixneren.reader.support.GoToLoginEvent;
import com.ixneren.reader.ui.activity.AboutActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.QQWebLoginActivity;
import com.ixneren.reader.ui.activity.SettingActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.UserManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, register and new password, the user centre, settings, about, the in-app
 * browser and the share board.
 */
public class AccountTest extends AppTest {

    /**
     * Controllers of every activity this test started, in start order, so closeScreens can destroy
     * them all.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshStatics() {
        // These values are static and outlive any activity. Without resetting them, the cached
        // field, the unread count and sticky EventBus events from one test would be seen by the
        // next.
        MainActivity.sAcountInfoResult = null;
        PreferenceKeys.unreadMsgCount = 0;
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // An activity that already finished or was destroyed during the test can throw here.
            // The exception is swallowed so teardown goes on to the remaining controllers.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    // --- login

    @Test
    public void rightPasswordSavesTheLoginKeepsLocalBooksAndCloses() {
        // Puts one entry with local false and one with local true on the shelf. After login only
        // the local one must remain.
        shelf().insert(book("星海拾光", false));
        shelf().insert(book("one.txt", true));
        Activity login = start(LoginActivity.class, null);
        logIn(login, "13800000001", "123456");
        until("the login", login::isFinishing);
        assertEquals(10001, UserManager.getInstance().getUserLoginModel().data.uid);
        assertEquals("13800000001", PreferenceUtils.getInstance().getString("USER_NAME"));
        // Exactly one row is left and it is the local book, so login removed the other entry while
        // keeping local ones.
        assertEquals(1, shelf().count());
        assertEquals("one.txt", shelf().loadAll().get(0).getBookname());
    }

    @Test
    public void anonymousLoginKeepsTheServersPassword() {
        start(LoginActivity.class, null);
        // The event carries empty credentials. The test then expects an anonymous password to have
        // been stored.
        EventBus.getDefault().post(new GoToLoginEvent("", ""));
        until("the login", () -> PreferenceUtils.getInstance().getString("user_private") != null);
        String psw = PreferenceUtils.getInstance().getString("ANONYMOUS_USER_PSW");
        assertFalse(psw.isEmpty());
        // The stored user_private value must end with '#' plus that same password; for a password
        // abc it would end in #abc.
        assertTrue(PreferenceUtils.getInstance().getString("user_private").endsWith("#" + psw));
    }

    @Test
    public void wrongPasswordShowsItsErrorAndStays() {
        Activity login = start(LoginActivity.class, null);
        logIn(login, "13800000001", "654321");
        // Waits for the exact error line in the captured log, because no dialog should stay
        // showing.
        until("the error", () -> logged("密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogined());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void blankNameIsAskedForAndNothingIsSent() {
        Activity login = start(LoginActivity.class, null);
        // Two spaces count as a blank name. The field error is already set when logIn returns,
        // before any settle.
        logIn(login, "  ", "123456");
        assertEquals("请输入用户名", ((EditText) login.findViewById(R.id.et_user_name)).getError().toString());
        settle();
        assertFalse(UserManager.getInstance().isLogined());
        // No dialog was ever created, so no request or progress dialog was shown.
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void unknownPhoneOffersToRegister() {
        Activity login = start(LoginActivity.class, null);
        logIn(login, "13900000000", "123456");
        // Waits until the latest showing alert dialog carries the register offer.
        until("the offer", () -> dialogSays("您的手机号尚未注册，是否立即注册？"));
        confirm();
        Intent next = next();
        assertEquals(ForgetPswdPhoneNumActivity.class.getName(), next.getComponent().getClassName());
        // The default is false, so this passes only if the screen explicitly set regist to true.
        assertTrue(next.getBooleanExtra("regist", false));
    }

    @Test
    public void thirdWrongPasswordOffersRecovery() throws Exception {
        Activity login = start(LoginActivity.class, null);
        // Each round waits until the count of error log lines equals its round number, so it waits
        // for its own failure and not an earlier one. The recovery dialog must appear on the third
        // failure only.
        for (int i = 1; i <= 3; i++) {
            Thread.sleep(600); // the button takes one tap per half second
            logIn(login, "13800000001", "wrong" + i);
            final int failures = i;
            until("failure " + i, () -> ShadowLog.getLogs().stream().filter(l -> "密码错误".equals(l.msg)).count() == failures);
            assertEquals(i == 3, dialogSays("是否找回密码？"));
        }
        confirm();
        Intent next = next();
        assertEquals(ForgetPswdPhoneNumActivity.class.getName(), next.getComponent().getClassName());
        // The default here is true, so this proves regist was explicitly set to false, unlike in
        // the register flow.
        assertFalse(next.getBooleanExtra("regist", true));
    }

    @Test
    public void qqAndHuaweiSignInAnswerAsADeviceWithoutThem() {
        Activity login = start(LoginActivity.class, null);
        // This button starts a web sign-in screen for a result. A cancelled result must leave the
        // login screen as it was.
        login.findViewById(R.id.iv_qq_login).performClick();
        Intent qq = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(QQWebLoginActivity.class.getName(), qq.getComponent().getClassName());
        shadowOf(login).receiveResult(qq, Activity.RESULT_CANCELED, null);
        login.findViewById(R.id.iv_huawei_login).performClick();
        // The failure of the second sign-in button shows only as this log line. The dialog it
        // opened must be closed afterwards.
        until("the Huawei answer", () -> logged("华为登录失败：华为授权失败了：1"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserManager.getInstance().isLogined());
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqWebLoginWithoutAGenderLogsIn() {
        Activity login = start(LoginActivity.class, null);
        login.findViewById(R.id.iv_qq_login).performClick();
        Intent qq = shadowOf(login).getNextStartedActivityForResult().intent;
        // The result carries only union_id and open_id and no gender extra. Login must still
        // complete.
        shadowOf(login).receiveResult(qq, Activity.RESULT_OK, new Intent().putExtra("union_id", "qq1").putExtra("open_id", "o1"));
        until("the login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogined());
    }

    // --- register and new password

    @Test
    public void registerChecksPhoneAndCodeThenLogsIn() {
        Activity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_quickly_regist).performClick();
        Activity phone = startNext();
        assertEquals("注册", text(phone, R.id.tv_title));
        // Seven digits are rejected at once with the eleven-digit message.
        submit(phone, R.id.et_phone, "1390000");
        assertEquals("请输入11位手机号", text(phone, R.id.tv_error));
        submit(phone, R.id.et_phone, "13900000009");
        until("the code step", phone::isFinishing);
        // The code screen is the start that follows once the phone screen finishes.
        Activity regist = startNext();
        ((EditText) regist.findViewById(R.id.et_pswd)).setText("secret1");
        // 1111 is rejected, while 0009, the last four digits of the phone number used here, is
        // accepted.
        submit(regist, R.id.et_code, "1111");
        until("the code error", () -> text(regist, R.id.tv_error).equals("验证码错误"));
        submit(regist, R.id.et_code, "0009");
        // Success closes both the code screen and the login screen beneath it.
        until("the login", () -> login.isFinishing() && UserManager.getInstance().isLogined());
        assertTrue(regist.isFinishing());
    }

    @Test
    public void forgottenPasswordSetsANewOne() {
        Activity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_forget_psw).performClick();
        Activity phone = startNext();
        assertEquals("找回密码", text(phone, R.id.tv_title));
        submit(phone, R.id.et_phone, "13800000002");
        until("the code step", phone::isFinishing);
        Activity change = startNext();
        ((EditText) change.findViewById(R.id.et_pswd)).setText("newpass1");
        // The code used here is again the phone number's last four digits.
        submit(change, R.id.et_code, "0002");
        until("the login", () -> login.isFinishing() && UserManager.getInstance().isLogined());
        assertEquals(10002, UserManager.getInstance().getUserLoginModel().data.uid);
        // The new password replaces the saved one.
        assertEquals("newpass1", PreferenceUtils.getInstance().getString("USER_PSW"));
    }

    // --- user centre

    @Test
    public void guestUserCentreOffersLogin() {
        // userCentre has already drained the starts made while the main screen opened, so next()
        // below returns only what these clicks start.
        Activity main = userCentre();
        assertEquals("点击登录", text(main, R.id.profile_account_login_btn));
        assertEquals("登录后同步书架和阅读记录", text(main, R.id.tv_user_info));
        assertEquals(View.GONE, main.findViewById(R.id.tv_change_user).getVisibility());
        main.findViewById(R.id.profile_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.profile_account).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loginFromUserCentreFillsTheHeaderAndRunsTheGatedEntry() throws Exception {
        Activity main = userCentre();
        // Tapping the account header as a guest opens login. After a successful login the app goes
        // on to the account screen, which is the last start checked below.
        main.findViewById(R.id.profile_account).performClick();
        Activity login = startNext();
        logIn(login, "13800000001", "000000");
        until("the error", () -> logged("密码错误"));
        // Waits out the login button's half-second tap limit before the second attempt.
        Thread.sleep(600);
        logIn(login, "13800000001", "123456");
        until("the header", () -> text(main, R.id.profile_account_login_btn).equals("书友甲"));
        assertEquals("欢迎回来", text(main, R.id.tv_user_info));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_change_user).getVisibility());
        assertEquals("开通包月", text(main, R.id.profile_openvip));
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(MyAccountActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void unreadMessagesShowTheBadge() {
        Activity login = start(LoginActivity.class, null);
        logIn(login, "13800000001", "123456");
        until("the login", login::isFinishing);
        final Activity main = userCentre();
        // freshStatics zeroed the count, so a visible badge here comes from this test's logged-in
        // state.
        until("the badge", () -> main.findViewById(R.id.unread_msg_iv).getVisibility() == View.VISIBLE);
    }

    // --- settings and about

    @Test
    public void switchesAreKeptInPrefs() {
        Activity settings = start(SettingActivity.class, null);
        // Notifications start on, so the single tap below turns them off.
        assertEquals("已开启", text(settings, R.id.tv_notici));
        settings.findViewById(R.id.rl_autosubs).performClick();
        settings.findViewById(R.id.rl_bugout).performClick();
        settings.findViewById(R.id.rl_notifi).performClick();
        // A second instance of the screen reads the stored preferences, so its labels show what
        // the taps saved.
        Activity again = start(SettingActivity.class, null);
        assertEquals("已开启", text(again, R.id.tv_subs_status));
        assertEquals("已开启", text(again, R.id.tv_bugout_status));
        assertEquals("已关闭", text(again, R.id.tv_notici));
        assertTrue(PreferenceUtils.getInstance().getBoolean(PreferenceKeys.AUTO_SUBS, false));
    }

    @Test
    public void clearCacheEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes is exactly 2 KiB, which the screen shows as 2.00KB. After clearing, the
            // label reads 0K.
            out.write(new byte[2048]);
        }
        Activity settings = start(SettingActivity.class, null);
        assertEquals("2.00KB", text(settings, R.id.tv_cache_size));
        settings.findViewById(R.id.rl_clear_cache).performClick();
        // The click clears synchronously, so the file is gone without any settle.
        assertFalse(cached.exists());
        assertEquals("0K", text(settings, R.id.tv_cache_size));
    }

    @Test
    public void settingEntriesOpenTheirScreens() {
        Activity settings = start(SettingActivity.class, null);
        assertEquals("未绑定", text(settings, R.id.tv_bind_status));
        settings.findViewById(R.id.rl_about).performClick();
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        settings.findViewById(R.id.rl_help).performClick();
        assertEquals("http://h5.reader.example/app/helpcenter/index.html", next().getStringExtra("url"));
        settings.findViewById(R.id.rl_bind_mobile_number).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsPageAndTheChannelOnTheFifthTap() {
        Activity about = start(AboutActivity.class, null);
        assertEquals("关于我们", text(about, R.id.tv_title));
        // The channel line is logged only after the fifth tap on the image.
        for (int i = 0; i < 5; i++) about.findViewById(R.id.iv_17k_face).performClick();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("chnl = ")));
    }

    // --- in-app browser and share

    @Test
    public void webPageGetsTheUserAndVersionParameters() {
        // A guest page gets device_flag as its first added parameter, plus version, channel and
        // merchant parameters.
        WebView guest = web("http://h5.reader.example/app/a.html").findViewById(R.id.webview);
        String url = shadowOf(guest).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://h5.reader.example/app/a.html?device_flag="));
        assertTrue(url, url.contains("&_versions=") && url.contains("&channel=2&merchant="));
        Activity login = start(LoginActivity.class, null);
        logIn(login, "13800000001", "123456");
        until("the login", login::isFinishing);
        // After login the same WebView has reloaded with uid first. _versions still appears only
        // once, so the reload rebuilt the query instead of appending to the old one.
        String again = shadowOf(guest).getLastLoadedUrl();
        assertTrue(again, again.startsWith("http://h5.reader.example/app/a.html?uid=10001&"));
        assertEquals(again, again.indexOf("_versions="), again.lastIndexOf("_versions="));
        // A URL that already has a query gets the added parameters after its own, joined with &.
        WebView user = web("http://h5.reader.example/app/a.html?x=1").findViewById(R.id.webview);
        assertTrue(shadowOf(user).getLastLoadedUrl().startsWith("http://h5.reader.example/app/a.html?x=1&uid=10001&access_token=tk"));
    }

    @Test
    public void jsBridgeOpensTheAppsScreens() {
        Activity page = web("http://h5.reader.example/app/a.html");
        // The page's JavaScript bridge is registered under this name. Calling its methods directly
        // acts as page script would.
        JsReadBook bridge = (JsReadBook) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("chineseallread");
        bridge.openBookDetail("1002");
        settle();
        Intent detail = next();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra(BookDetailActivity.INTENT_ID));
        bridge.goToLogin();
        settle();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        bridge.goToBookStore();
        settle();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shareMenuOpensTheBoardAndAPickGoesToUmeng() {
        WebShareMode share = new WebShareMode();
        share.share = "1";
        share.share_url = "http://h5.reader.example/app/a.html";
        share.share_title = "读书节";
        Activity page = start(WebViewActivity.class, new Intent().putExtra(WebViewActivity.INTENT_ID, share.share_url)
                .putExtra(WebViewActivity.INTENT_SERIALIZABLE, share));
        // The share menu item must open the board as the application's latest popup window.
        shadowOf(page).clickMenuItem(R.id.action_share);
        ShareBoard board = (ShareBoard) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        final List<SHARE_MEDIA> failed = new ArrayList<>();
        // Only failures are recorded, because in this environment a share to the picked platform
        // is expected to fail.
        board.setListener(new ShareBoard.ShareListener() {
            @Override
            public void success(SHARE_MEDIA platform) {
            }

            @Override
            public void fail(SHARE_MEDIA platform) {
                failed.add(platform);
            }
        });
        GridView grid = board.getContentView().findViewById(R.id.sbare_custom_board_gv);
        // There are five share tiles. Position 2, the third tile, is checked by its label and then
        // clicked, so the listener must report that same platform as failed.
        assertEquals(5, grid.getAdapter().getCount());
        View qq = grid.getAdapter().getView(2, null, grid);
        assertEquals("QQ好友", ((TextView) qq.findViewById(R.id.share_custom_board_item_text)).getText().toString());
        grid.performItemClick(qq, 2, 2);
        settle();
        assertEquals(SHARE_MEDIA.QQ, failed.get(0));
    }

    // --- helpers of this class

    /** Starts the screen that the app asked for last. */
    private Activity startNext() {
        // Reflection turns the recorded component name back into an activity class. An unknown
        // name fails the test with an AssertionError.
        Intent intent = next();
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready. The
        // controller is recorded before any assertion can fail, so teardown still reaches it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        settle();
        return c.get();
    }

    private Activity web(String url) {
        // The URL goes in as the INTENT_ID extra that the browser screen loads.
        return start(WebViewActivity.class, new Intent().putExtra(WebViewActivity.INTENT_ID, url));
    }

    /** The main screen on its user centre tab. */
    private Activity userCentre() {
        Activity main = start(MainActivity.class, null);
        main.findViewById(R.id.rb_user).performClick();
        settle();
        // Discards every recorded start until next() returns null, so later checks see only starts
        // made after this point.
        while (next() != null) {
            // the tabs' popups and the shelf's own starts are not looked at here
        }
        return main;
    }

    /**
     * Fills both fields and taps login without waiting. Callers wait for the outcome themselves
     * and space repeated taps more than half a second apart.
     */
    private static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_user_pswd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Fills the field and taps the screen's submit button. */
    private static void submit(Activity a, int field, String value) {
        ((EditText) a.findViewById(field)).setText(value);
        // Settles after the tap, so synchronous errors and quick results are in place when this
        // returns.
        a.findViewById(R.id.tv_submit).performClick();
        settle();
    }

    private static boolean logged(String message) {
        // Exact match against any log line captured in this test, not a prefix match.
        return ShadowLog.getLogs().stream().anyMatch(l -> message.equals(l.msg));
    }

    private static boolean dialogSays(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the newest dialog counts, and only if it is a showing support AlertDialog. An older
        // dialog with the same text is ignored.
        if (!(d instanceof AlertDialog) || !d.isShowing()) return false;
        TextView text = d.findViewById(android.R.id.message);
        return text != null && message.equals(text.getText().toString());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static BookShelfDao shelf() {
        // The same DAO the app itself uses, reached through the application's session.
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    private static BookShelf book(String name, boolean local) {
        // Arguments follow the BookShelf constructor and column order, and a null id lets insert
        // assign one. A local book gets bookid 1, isLocalBook true and a filePath of /sdcard/ plus
        // its name. A remote one gets bookid 1002 and an empty path.
        return new BookShelf(null, local ? 1L : 1002L, name, "作者", "", 0L, "第1章", 0, 0L, 0L, 0L, "", local, local ? "/sdcard/" + name : "",
                false, "", "0", "", "", "", "", "user", 5, "", 0, 0L, 5, 0L, "01");
    }
}
