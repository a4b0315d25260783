package com.ixneren.reader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixneren.reader.stub.server.BookServerStub;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.PreferenceKeys;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: each test runs the app under Robolectric against a fresh stand-in book server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // ButterKnife turns clicks back on by a post that Robolectric drops when a test ends.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The download folder is fixed once per run: chapters of earlier tests would stay there.
        AssetReader.deleteFileOrDirectory(new File(PreferenceKeys.DOWNLOAD_DIR));
        // Statics outlive a test: screens of earlier tests stay subscribed, the account stays cached.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field pending = LoginCheckUtils.class.getDeclaredField("pending");
        pending.setAccessible(true);
        pending.set(null, null);
        MainActivity.sAcountInfoResult = null;
        MainActivity.sCommonConfigData = null;
        MainActivity.sBookshelfMenuData = null;
        MainActivity.USER_GROUP = null;
        PreferenceKeys.unreadMsgNum = 0;
        PreferenceKeys.unreadMsgCount = 0;
        BookServerStub.start();
    }

    @After
    public void stopServer() {
        BookServerStub.stop();
        // Requests still under way go to a closed local port, not to the hosts the code names.
        System.setProperty(BookServerStub.HOST_PROPERTY, "http://127.0.0.1:1");
    }

    /** Runs the main looper until the io threads' answers have been handled. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds (a slow machine needs them). */
    protected static void until(String what, Callable<Boolean> condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            sleep();
        }
        fail("timed out waiting for " + what);
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The next screen the app asked to start, or null. */
    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                T a = Robolectric.buildActivity(type, i).setup().get();
                settle();
                return a;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    protected static View view(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = view(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    protected static View shown(Activity a, String text) {
        until(text, () -> view(a.getWindow().getDecorView(), text) != null);
        return view(a.getWindow().getDecorView(), text);
    }

    protected static View dialogShows(String text) {
        until("a dialog with " + text, () -> ShadowDialog.getLatestDialog().isShowing()
                && view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    protected static void pick(View text) {
        View v = text;
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        AbsListView list = (AbsListView) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), 0);
    }

    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
    }
}
