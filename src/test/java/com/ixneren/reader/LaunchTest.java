/*
 * Drives the launch flow end to end under Robolectric: each test builds the real activities, moves
 * the main looper's clock with advance() or settle(), and reads the intents the app started
 * through next() to see where control went. secondBoot() sets up a later start: it lets
 * MainActivity fetch the common config and store it in preferences, then pauses the choreographer
 * so the splash countdown moves only when tick() or advance() move the clock. The preference tests
 * share preference() and choose() to open the category grid and click cells by index. An Events
 * subscriber on the default EventBus counts the SetPreferenceEvent posts.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.AlertData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.LoginBean;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.SetPreferenceEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MainDialogActivity;
import com.ixneren.reader.ui.activity.PreferenceActivity;
import com.ixneren.reader.ui.activity.SplashActivity;
import com.ixneren.reader.ui.fragment.BookShopFragment;
import com.ixneren.reader.ui.fragment.DiscoverFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.view.BookTypeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Splash, guide, tips, category preference, the main screen and its popup, run from the
 * start against the stand-in book server.
 */
public class LaunchTest extends AppTest {

    /**
     * Values set through this singleton are the ones the activities under test read, so a test
     * steers the app by writing them before it builds a screen.
     */
    private static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance();
    }

    private static void advance(long ms) {
        // Runs every main-looper task that falls due within ms of simulated time, so timers posted
        // by the splash fire without real waiting; the no-ad test uses advance(3500) and then
        // advance(600) to fall on either side of the jump delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One frame of the paused choreographer. */
    private static boolean tick() {
        // 16 ms is about one 60 Hz frame. Returning true lets tick() lead an && chain inside
        // until(), so each poll also moves the paused clock forward.
        advance(16);
        return true;
    }

    /** The splash of a later start, with the common config the main screen stored last time. */
    private static ActivityController<SplashActivity> secondBoot() {
        // Marks the guide as seen, so both this MainActivity and the splash built afterwards
        // follow the returning-user path.
        prefs().putBoolean("FIRST_BOOT", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity stores the config it fetched under COMMON_CONFIG, and the splash built
        // below takes its ad from that key.
        until("the common config", () -> prefs().getString(PreferenceKeys.COMMON_CONFIG) != null);
        // Finishing main and draining every intent it started leaves the queue empty, so a
        // caller's next() sees only what the splash starts.
        main.finish();
        while (next() != null) ;
        // Robolectric's running choreographer would move the clock through the whole countdown.
        ShadowChoreographer.setPaused(true);
        // The controller is returned rather than the activity, so a test can drive the lifecycle
        // itself, as aTapBeforeTheAdCoverLoadsCancelsTheLoad does with pause, stop and destroy.
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static void swipeLeft(View page) {
        long t = SystemClock.uptimeMillis();
        // A down at x=400 followed 50 ms later by a move to x=100 on the same y is a 300 px
        // leftward drag. No ACTION_UP follows, so the test expects the move alone to trigger the
        // jump.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
    }

    @Test
    public void firstBootShowsGuideAndLeftSwipeOnLastPageOpensMainAndPreference() {
        // FIRST_BOOT is unset on a fresh run, so the splash shows the three-page guide.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Five seconds is more than the no-ad jump delay, so a null from next() shows that the
        // guide cancelled the timer.
        advance(5000);
        assertNull("the guide stops the jump timer", next());

        // Jumps straight to the last page without animation; settle() then lets the pager lay out
        // its children.
        pager.setCurrentItem(2, false);
        settle();
        // The pager keeps neighbouring pages as children in no fixed order, so the last page is
        // found by the guide_3 drawable it was created from, not by its child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            if (shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.guide_3) swipeLeft(page);
        }
        // The preference screen is started before MainActivity, so it comes off the queue first;
        // IS_GUIDE set to true puts it in guide mode.
        Intent preference = next();
        assertEquals(PreferenceActivity.class.getName(), preference.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(preference.getBooleanExtra(PreferenceActivity.IS_GUIDE, false));
        assertFalse(prefs().getBoolean("FIRST_BOOT", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartShowsCachedSplashAdWhoseTapOpensMainWithTheAd() {
        SplashActivity splash = secondBoot().get();
        advance(2000);
        // The cover loads asynchronously. Each poll advances one 16 ms frame, because the
        // choreographer was paused in secondBoot().
        until("the ad cover", () -> tick() && ((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable() != null);
        // The skip view becomes visible once the cover is shown.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.mTasksView).getVisibility());

        splash.findViewById(R.id.iv_splash).performClick();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The tapped ad travels to main as a serializable extra; its book_id comes from the config
        // the server returned in secondBoot().
        CommonConfigData.DataBean.SplashBean ad =
                (CommonConfigData.DataBean.SplashBean) main.getSerializableExtra(MainActivity.INTENT_SPLASH);
        assertEquals("1002", ad.book_id);

        // The main screen opens the ad's target: a book.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent target;
        // MainActivity may start other screens first, such as its popup, so intents are skipped
        // until a BookDetailActivity shows up or the queue runs dry. A dry queue leaves target
        // null, which fails the assertNotNull.
        do {
            target = next();
        } while (target != null && !BookDetailActivity.class.getName().equals(target.getComponent().getClassName()));
        assertNotNull(target);
        assertEquals("1002", target.getStringExtra(BookDetailActivity.INTENT_ID));
    }

    @Test
    public void aTapBeforeTheAdCoverLoadsCancelsTheLoad() {
        ActivityController<SplashActivity> splash = secondBoot();
        // A tap before the cover has loaded still opens main at once.
        splash.get().findViewById(R.id.iv_splash).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // Nothing is asserted after this. The test passes as long as nothing still scheduled for
        // the destroyed splash throws when the clock moves two seconds.
        splash.pause().stop().destroy();
        advance(2000);
    }

    @Test
    public void skippingTheAdOpensMainWithoutIt() {
        SplashActivity splash = secondBoot().get();
        advance(2000);
        until("the skip button", () -> tick() && splash.findViewById(R.id.mTasksView).getVisibility() == View.VISIBLE);
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.mTasksView).performClick();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Skipping passes no SplashBean, unlike a tap on the cover.
        assertNull(main.getSerializableExtra(MainActivity.INTENT_SPLASH));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAnAdMainFollowsAfterFourSecondsAndAFailedCoverGoesOnAtOnce() {
        // No config is stored yet, so there is no ad and the jump timer alone decides: nothing has
        // started at 3500 ms, and main has started by 4100 ms.
        prefs().putBoolean("FIRST_BOOT", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(3500);
        assertNull(next());
        advance(600);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // An ad whose cover can't be had: the failed load goes on before the timer.
        CommonConfigData.DataBean.SplashBean bean = new CommonConfigData.DataBean.SplashBean();
        // The start and end strings bracket any current day, so the ad counts as active.
        bean.startTime = "2000-01-01";
        bean.endTime = "2999-01-01";
        // The cover points at a path on the test server host, and the test expects loading it to
        // fail.
        bean.cover = System.getProperty("reader.api.host") + "/img/none";
        CommonConfigData config = new CommonConfigData();
        config.data = new CommonConfigData.DataBean();
        config.data.splash = new ArrayList<>();
        config.data.splash.add(bean);
        // Stored as JSON under COMMON_CONFIG, the same key that MainActivity fills in
        // secondBoot().
        prefs().putString(PreferenceKeys.COMMON_CONFIG, new Gson().toJson(config));
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Timing starts before the first advance. Finishing in less than 4000 ms of looper time
        // shows that the failed load, not the timer, moved the splash on.
        long start = SystemClock.uptimeMillis();
        advance(2000);
        until("main after the failed cover", second::isFinishing);
        assertTrue("before the timer", SystemClock.uptimeMillis() - start < 4000);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    private static void nubia() {
        // Writes the CHANNEL_NAME meta-data into the package info Robolectric serves for the app,
        // which makes the splash show its tips dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("CHANNEL_NAME", "17Knubia");
    }

    @Test
    public void nubiaTipsDialogRemembersDontShowAgainAndOkGoesOnToTheGuide() {
        nubia();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup, the tips dialog is the latest AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        advance(5000);
        assertNull("the tips stop the jump timer", next());
        CheckBox box = dialog.findViewById(R.id.checkbox);
        // The box starts checked. The first click unchecks it and stores IS_SHOW_TIPS as true; the
        // second click checks it again before OK is pressed.
        assertTrue(box.isChecked());
        box.performClick();
        assertTrue(prefs().getBoolean("IS_SHOW_TIPS", false));
        box.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // OK records that the tips were shown once, then goes on to the three-page guide.
        assertFalse(prefs().getBoolean("IS_FIRST_SHOW_TIPS", true));
        assertEquals(3, ((ViewPager) splash.findViewById(R.id.viewPager)).getAdapter().getCount());

        // While "don't show again" is unchecked the tips come back; exit closes the splash.
        prefs().putBoolean("IS_SHOW_TIPS", true);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(again.isFinishing());
    }

    private static PreferenceActivity preference(boolean guide) {
        // Opens PreferenceActivity with the boy gender preset and the given mode, then waits until
        // the category grid has filled its cells from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferenceActivity.class)
                .putExtra(PreferenceActivity.GENDER, PreferenceActivity.GENDER_BOY)
                .putExtra(PreferenceActivity.IS_GUIDE, guide);
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class, intent).setup().get();
        BookTypeView grid = activity.findViewById(R.id.btv);
        until("the category grid", () -> grid.getChildCount() > 0);
        return activity;
    }

    private static void choose(PreferenceActivity activity, int... cells) {
        // The grid's children are rows of three cells, numbered row by row: cell 2 is row 0,
        // column 2, and cell 4 would be row 1, column 1.
        ViewGroup grid = activity.findViewById(R.id.btv);
        for (int cell : cells) {
            ((ViewGroup) grid.getChildAt(cell / 3)).getChildAt(cell % 3).performClick();
        }
    }

    @Test
    public void guidePreferenceSavesTheChoiceAndOpensMain() throws Exception {
        PreferenceActivity activity = preference(true);
        // With no category chosen, the finish button neither saves anything nor starts anything.
        activity.findViewById(R.id.btn_chose_finish).performClick();
        assertNull("nothing chosen, nothing done", next());

        // In guide mode both back and the edge swipe leave the activity open.
        activity.onBackPressed();
        edgeSwipe(activity);
        assertFalse("back and swipe-back are blocked in guide mode", activity.isFinishing());

        // Choosing cells 0 and 2 stores hobby ids 1 and 3 as the comma list checked below.
        choose(activity, 0, 2);
        Thread.sleep(600); // the button takes one click per 500 ms of real time
        activity.findViewById(R.id.btn_chose_finish).performClick();
        assertEquals(PreferenceActivity.GENDER_BOY, prefs().getInt(PreferenceKeys.GENDER));
        assertEquals("1,3", prefs().getString(PreferenceKeys.HOBBY_IDS));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Logs in at the stand-in as the login screen would, and returns the app's BookApi. */
    private static BookApi login(String mobile, String password) {
        // Builds the same client and BookApi that the app's module provides, posts the
        // credentials, and blocks on the first response. It then saves that response through
        // UserManager, so later screens see a logged-in user and token.
        BookApiModule module = new BookApiModule();
        BookApi api = module.provideBookService(module.provideOkHttpClient());
        LoginBean login = new LoginBean();
        login.setUsername(mobile);
        login.setPassword(password);
        UserManager.getInstance().saveLoginInfo(api.getUserLogin(login).toBlocking().first(), RuntimeEnvironment.getApplication());
        return api;
    }

    /** A drag from the left edge across half the screen. */
    private static void edgeSwipe(Activity activity) {
        // A down 2 px from the left edge, then an up 10 px past half the decor view's width 100 ms
        // later, with no move events in between.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP,
                activity.getWindow().getDecorView().getWidth() / 2f + 10, 300, 0));
    }

    @Test
    public void settingsPreferenceIsSentToTheServerAndRefusedWithoutLogin() throws Exception {
        Events events = new Events();
        // Registered for the whole test and unregistered in finally, so a failed assertion does
        // not leave the subscriber on the shared default bus.
        EventBus.getDefault().register(events);
        try {
            // Not logged in yet, so the server refuses this choice.
            PreferenceActivity refused = preference(false);
            choose(refused, 1);
            View finish = refused.findViewById(R.id.btn_chose_finish);
            finish.performClick();
            // The button stays disabled while the request is in flight and becomes clickable again
            // once the refusal returns.
            assertFalse(finish.isClickable());
            // The request body is read back from AssetReader's log file, which shows the gender
            // went out as male.
            assertTrue(AssetReader.readFile(AssetReader.getLogFile().getPath()).contains("\"gender\":\"male\""));
            until("the refusal", finish::isClickable);
            assertFalse(refused.isFinishing());
            // The refused save leaves GENDER unstored, so it reads 0.
            assertEquals(0, prefs().getInt(PreferenceKeys.GENDER));
            edgeSwipe(refused);
            assertTrue("swipe-back closes the settings screen", refused.isFinishing());

            // From here on the requests carry this account's token, so the server accepts the
            // choice.
            BookApi api = login("13800000002", "abc123");
            PreferenceActivity activity = preference(false);
            choose(activity, 0, 2);
            activity.findViewById(R.id.btn_chose_finish).performClick();
            until("the sent choice", activity::isFinishing);
            assertEquals("1,3", prefs().getString(PreferenceKeys.HOBBY_IDS));
            // Exactly one event was seen across both attempts, so only the accepted save posted
            // one.
            assertEquals(1, events.seen.size());
            // Asks the server about the hobby with this token; is_hoby 1 shows that the choice was
            // stored there.
            assertEquals(1, api.getUserHobby(ReaderApplication.getInstance().getToken(), 10002)
                    .toBlocking().first().data.is_hoby);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    public static class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(SetPreferenceEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void laterPostsSetPreferenceEventAndOpensMainOnlyInGuideMode() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            PreferenceActivity guide = preference(true);
            // In guide mode, "later" opens main.
            guide.findViewById(R.id.tv_prefer_set_later).performClick();
            assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
            assertTrue(guide.isFinishing());

            PreferenceActivity settings = preference(false);
            // In settings mode, "later" only finishes the screen. Both modes post the event, so
            // two have been seen.
            settings.findViewById(R.id.tv_prefer_set_later).performClick();
            assertNull(next());
            assertTrue(settings.isFinishing());
            assertEquals(2, events.seen.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void mainTabsSwitchByClickAndByChangeTabEvent() {
        prefs().putBoolean("FIRST_BOOT", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle() after each click lets the fragment transaction commit before visible() checks
        // which tab is shown.
        settle();
        main.findViewById(R.id.rb_bookshop).performClick();
        settle();
        assertTrue(visible(main) instanceof BookShopFragment);
        main.findViewById(R.id.rb_user).performClick();
        settle();
        assertTrue(visible(main) instanceof UserCenterFragment);

        // A ChangeTabEvent posted on the bus switches the fragment and also checks the matching
        // radio button.
        EventBus.getDefault().post(new ChangeTabEvent(MainActivity.TAB_DISCOVER));
        settle();
        assertTrue(visible(main) instanceof DiscoverFragment);
        assertEquals(R.id.rb_discover, ((android.widget.RadioGroup) main.findViewById(R.id.rg_tabs)).getCheckedRadioButtonId());
    }

    private static Fragment visible(MainActivity main) {
        // Returns the one visible fragment, or null if there is none. Asserting that shown is
        // still null at each visible fragment fails the test when two tabs show at once.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void backOnMainAsksBeforeExitingWithTheBookshelfSignLine() {
        // Logging in first lets the bookshelf load the sign line that the exit dialog quotes.
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until("the sign line", () -> main.findViewById(R.id.tv_sign_info).getVisibility() == View.VISIBLE);
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("今日签到领"));
        assertFalse(main.isFinishing());
        // The positive button confirms the exit, so main finishes only after it is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void popupFromTheStandInsAlertOpensAndItsImageTapOpensTheBook() {
        prefs().putBoolean("FIRST_BOOT", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The one-element array lets the lambda keep the intent it finds. Each poll drains every
        // started intent and keeps the last MainDialogActivity intent.
        Intent[] popup = new Intent[1];
        until("the popup", () -> {
            Intent i;
            while ((i = next()) != null) {
                if (MainDialogActivity.class.getName().equals(i.getComponent().getClassName())) popup[0] = i;
            }
            return popup[0] != null;
        });
        Activity dialog = Robolectric.buildActivity(MainDialogActivity.class, popup[0]).setup().get();
        dialog.findViewById(R.id.main_dialog_image_iv).performClick();
        Intent book = next();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        // The book id is the one the server's alert points at.
        assertEquals("1004", book.getStringExtra(BookDetailActivity.INTENT_ID));
        assertTrue(dialog.isFinishing());

        // Once tapped, the alert stays away for the day, on every tab.
        main.findViewById(R.id.rb_discover).performClick();
        settle();
        Intent i;
        while ((i = next()) != null) {
            assertFalse(MainDialogActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    private static CommonConfigData.DataBean.Alert alert(String id, String position, String endTime, String tags) {
        // Builds an alert that is active until endTime. position lists the tab ids it applies to,
        // comma separated as in "1,2", and tags lists user groups joined by # as in "vip#guest";
        // the test below depends on both formats.
        CommonConfigData.DataBean.Alert alert = new CommonConfigData.DataBean.Alert();
        alert.id = id;
        alert.title = "alert " + id;
        alert.position = position;
        alert.urlType = "5";
        alert.startTime = "2000-01-01";
        alert.endTime = endTime;
        alert.tags = tags;
        alert.cover = System.getProperty("reader.api.host") + "/img/alert.png";
        return alert;
    }

    @Test
    public void popupTakesTheFirstAlertForTheTabTimeAndUserGroupOncePerDay() {
        prefs().putBoolean("FIRST_BOOT", false);
        // Clearing the static config and group means the wait below can only succeed on values
        // loaded by this MainActivity, not on values left by an earlier test.
        MainActivity.sCommonConfigData = null;
        MainActivity.USER_GROUP = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The final next() != null also takes one started intent off the queue, so the popup
        // checks below begin from a drained start.
        until("the stand-in's config, group and popup", () -> MainActivity.sCommonConfigData != null
                && "guest".equals(MainActivity.USER_GROUP) && next() != null);
        // For tab 2 and the guest group, "expired" has ended, "tab1" covers tab 1 only and "vip"
        // needs the member group, so "mine" is the first match and "later" is the next.
        MainActivity.sCommonConfigData.data.alert = Arrays.asList(alert("expired", "2", "2001-01-01", ""),
                alert("tab1", "1", "2999-01-01", ""), alert("vip", "2", "2999-01-01", "member"),
                alert("mine", "1,2", "2999-01-01", "vip#guest"), alert("later", "2", "2999-01-01", ""));
        MainDialogActivity.startActivity(main, 2);
        until("the popup", () -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        AlertData shown = next().getParcelableExtra("alertData");
        assertEquals("mine", shown.id);
        // clickTab carries the tab the popup was requested for.
        assertEquals("2", shown.clickTab);

        // Each alert shows once a day on a tab, so the next call takes the next one.
        MainDialogActivity.startActivity(main, 2);
        until("the next popup", () -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        assertEquals("later", next().<AlertData>getParcelableExtra("alertData").id);
        // With "mine" and "later" both shown today, a third call on tab 2 starts nothing.
        MainDialogActivity.startActivity(main, 2);
        settle();
        assertNull(next());
    }
}
