/*
 * Checks the app's core services under Robolectric against BookServerStub. A returning user's
 * saved login is renewed and the main screen loads the account. Shelf rows written through
 * greenDAO are read back by a second ReaderApplication built on the same base context. The splash
 * screen's start-up job creates the download folder, a destroyed main screen keeps nothing from
 * its answers, a fragment receives its result, and BookApi requests carry the expected query
 * parameters. Answers come back on other threads, so the tests wait with until or settle, and each
 * relies on AppTest having reset the statics and restarted the server.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.activity.AboutActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SplashActivity;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The application, injection, BookApi against the stand-in server, the database and the
 * job queue, as the app's screens use them.
 */
public class CoreTest extends AppTest {

    /** A returning user: an old login kept on the device, saved for a password login. */
    private static void returningUser() {
        // Builds the login a past session would have left: uid 10001 with the token "expired",
        // which the first test expects to be replaced. LOGIN_TYPE 1 marks it as a password login,
        // and the saved mobile and password are what a renewal can send again.
        UserLoginModel old = new UserLoginModel();
        old.data = new UserLoginModel.DataBean();
        old.data.uid = 10001;
        old.data.access_token = "expired";
        UserManager.getInstance().saveLoginInfo(old, RuntimeEnvironment.getApplication());
        PreferenceUtils.getInstance().putInt("LOGIN_TYPE", 1);
        PreferenceUtils.getInstance().putString("USER_NAME", "13800000001");
        PreferenceUtils.getInstance().putString("USER_PSW", "123456");
    }

    @Test
    public void injectedPresenterReachesStandInAndTheMainScreenGetsTheAccount() {
        returningUser();
        // Cleared again right before the screen starts, so the waits below only pass once
        // MainActivity has filled them itself.
        MainActivity.sAcountInfoResult = null;
        MainActivity.USER_GROUP = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        // The token leaves "expired" only after a renewed login has been stored. After that the
        // test expects a balance of 300 and the group "user" from BookServerStub, and user_private
        // to hold the uid and the password joined by '#', here 10001#123456.
        until("a renewed login", () -> !"expired".equals(ReaderApplication.getInstance().getToken()));
        until("the account", () -> MainActivity.sAcountInfoResult != null);
        assertEquals(300, MainActivity.sAcountInfoResult.data.account.balance);
        until("the user group", () -> "user".equals(MainActivity.USER_GROUP));
        assertEquals("10001#123456", PreferenceUtils.getInstance().getString("user_private"));
    }

    @Test
    public void shelfRowsSurviveRestartAndClearingKeepsOnlyLocalBooks() {
        // One online row (bookid 1001) and one local row with a file path are inserted. The
        // database is then closed so a second application can open the same files.
        ReaderApplication app = ReaderApplication.getInstance();
        BookShelf online = new BookShelf();
        online.setBookid(1001L);
        online.setBookname("青石巷的雨");
        BookShelf local = new BookShelf();
        local.setBookid(1L);
        local.setIsLocalBook(true);
        local.setFilePath("/sdcard/a.txt");
        app.getDaoSession().getBookShelfDao().insert(online);
        app.getDaoSession().getBookShelfDao().insert(local);
        app.getDb().close();

        // A new application over the same files, as after a restart.
        ReaderApplication restarted = new ReaderApplication();
        // attachBaseContext is protected, so it is called by reflection to hand the new
        // application the first one's base context before onCreate opens the database.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        restarted.onCreate();
        BookShelfDao dao = restarted.getDaoSession().getBookShelfDao();
        List<BookShelf> rows = dao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(1001L)).list();
        assertEquals("青石巷的雨", rows.get(0).getBookname());

        // Of the two rows, only the local one must remain, identified by its file path.
        restarted.clearNonLocalBookShelf();
        List<BookShelf> left = dao.loadAll();
        assertEquals(1, left.size());
        assertEquals("/sdcard/a.txt", left.get(0).getFilePath());
    }

    @Test
    public void splashStartUpJobRunsOnTheJobQueue() {
        // AppTest deletes this folder before each test, so seeing it again shows the start-up job
        // ran. until keeps idling the main looper while that job is pending.
        File downloads = new File(PreferenceKeys.DOWNLOAD_DIR); // removed before each test
        Robolectric.buildActivity(SplashActivity.class).setup();
        until("the download folder", downloads::isDirectory);
    }

    @Test
    public void closingTheMainScreenDropsItsPendingAnswers() {
        MainActivity.sCommonConfigData = null;
        MainActivity.sBookshelfMenuData = null;
        // create() starts the screen's requests and destroy() follows at once. After settle lets
        // any answers arrive, both statics and the saved common config must still be empty, so
        // answers that reach a destroyed screen are expected to be dropped.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        settle();
        assertNull(MainActivity.sCommonConfigData);
        assertNull(MainActivity.sBookshelfMenuData);
        assertNull(PreferenceUtils.getInstance().getString(PreferenceKeys.COMMON_CONFIG));
    }

    /** A fragment that keeps the result code it is handed. */
    public static class ResultFragment extends Fragment {
        /**
         * Set by onActivityResult; it stays 0 until a result is delivered.
         */
        int result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            result = resultCode;
        }
    }

    @Test
    public void aFragmentGetsTheResultOfTheScreenItStarted() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ResultFragment fragment = new ResultFragment();
        // commitNow attaches the fragment synchronously, so the fragment can start an activity on
        // the very next line.
        about.getSupportFragmentManager().beginTransaction().add(fragment, "result").commitNow();
        fragment.startActivityForResult(new Intent(about, LoginActivity.class), 1);
        // receiveResult delivers RESULT_OK for the started intent to the activity, which is
        // expected to hand it on to the fragment that asked.
        shadowOf(about).receiveResult(shadowOf(about).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, fragment.result);
    }

    @Test
    public void requestsReachTheStandInWithTheHeaderParametersAndOrdersGoWithAccessVersionZero() {
        List<HttpUrl> sent = new ArrayList<>();
        BookApiModule module = new BookApiModule();
        // A network interceptor sees each request as it is finally sent, so the recorded URLs
        // include whatever the module's client adds before sending.
        OkHttpClient client = module.provideOkHttpClient().newBuilder().addNetworkInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build();
        BookApi api = module.provideBookService(client);
        // The assertions read sent right after these subscribe calls, so both requests are
        // expected to go out on the calling thread. The empty handlers only keep errors from being
        // thrown.
        api.getUserGroup("anonymous", null).subscribe(r -> { }, e -> { });
        api.order(new HashMap<String, String>()).subscribe(r -> { }, e -> { });
        assertEquals("127.0.0.1", sent.get(0).host());
        assertEquals("YOUR_APP_KEY", sent.get(0).queryParameter("app_key"));
        assertEquals("2", sent.get(0).queryParameter("client_type"));
        // getUserGroup goes out with _access_version 2, while order goes out with 0.
        assertEquals("2", sent.get(0).queryParameter("_access_version"));
        assertEquals("0", sent.get(1).queryParameter("_access_version"));
    }
}
