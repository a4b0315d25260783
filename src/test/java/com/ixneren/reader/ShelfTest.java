/*
 * Exercises the bookshelf tab of the main screen, shelf management, local TXT import and search
 * under Robolectric. Shelf rows are seeded straight into the app's table, and a user is logged in
 * through the real login screen where a test needs one. Screens open through start, which also
 * marks the window visible and settles pending work; each controller is remembered for teardown.
 * Assertions read the screen by walking the view tree. names collects the tv_name texts inside
 * RecyclerView rows, row climbs from a shown text to its list row, and find locates a shown
 * TextView by its exact text.
 */
package com.ixneren.reader;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SignBean;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;
import test.greenDAO.dao.SearchHistoryDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookshelf tab, managing the shelf, importing local TXT files and searching.
 */
public class ShelfTest extends AppTest {

    /**
     * Every controller start builds, closed after each test by closeScreens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // A screen may already be finishing or gone, as with the back key in the folder test.
            // The exception is swallowed so the remaining controllers still close.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // A static field survives from one test to the next in the same JVM, so it is cleared
        // here.
        MainActivity.sAcountInfoResult = null;
    }

    // --- the bookshelf tab

    @Test
    public void newInstallShelfListsBooksLastReadFirst() {
        // The lastRead values set the order: 2000 for 1002 is newer than 1000 for 1005, so 星海拾光
        // must come before 山海旧梦 in the expected list.
        shelf().insert(book(1005, "山海旧梦", 1000L));
        shelf().insert(book(1002, "星海拾光", 2000L));
        final Activity main = start(MainActivity.class, null);
        // the server's recommendation first, then the shelf by last read, the asset's default book last
        until("the shelf", () -> names(main).equals(Arrays.asList("晚风与你", "星海拾光", "山海旧梦", "青石巷的雨")));
    }

    @Test
    public void bookAddedFromDetailComesFirst() throws Exception {
        logIn("13800000001", "123456");
        shelf().insert(book(1005, "山海旧梦", 1000L));
        final Activity main = start(MainActivity.class, null);
        // The detail screen is started through its static starter, and startNext then builds it
        // from the intent that starter recorded.
        BookDetailActivity.startActivity(main, "1002", "星海拾光", 0);
        final Activity detail = startNext();
        until("the detail", () -> text(detail, R.id.tv_add_bookshelf).equals("加入书架"));
        detail.findViewById(R.id.tv_add_bookshelf).performClick();
        // subList(1, 3) skips the first row and expects the newly added book ahead of 1005, which
        // was last read at 1000.
        until("the book on the shelf", () -> names(main).subList(1, 3).equals(Arrays.asList("星海拾光", "山海旧梦")));
    }

    @Test
    public void menuSwitchesBetweenListAndGrid() {
        shelf().insert(book(1002, "星海拾光", 2000L));
        Activity main = start(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Each pick of action_mode toggles the layout manager. A second pick leaves the grid
        // again.
        menu(main).performIdentifierAction(R.id.action_mode, 0);
        settle();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(names(main).contains("星海拾光"));
        menu(main).performIdentifierAction(R.id.action_mode, 0);
        settle();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void serverShelfMarksUpdatedBooks() {
        logIn("13800000001", "123456");
        // The local row's last update chapter is set to 100101, older than the 100103 the server
        // shelf reports. The screen must then show the update mark, store 100103 and set update to
        // true.
        BookShelf book = book(1001, "青石巷的雨", 2000L);
        book.setLastUpdateChatperId(100101L);
        shelf().insert(book);
        final Activity main = start(MainActivity.class, null);
        until("the update mark", () -> row(main, "青石巷的雨").findViewById(R.id.tv_update).getVisibility() == View.VISIBLE);
        BookShelf saved = shelf().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(1001L)).unique();
        assertEquals(100103L, (long) saved.getLastUpdateChatperId());
        assertTrue(saved.getUpdate());
    }

    @Test
    public void pullToRefreshReloadsTheServerShelf() throws Exception {
        logIn("13800000001", "123456");
        BookShelf book = book(1001, "青石巷的雨", 2000L);
        shelf().insert(book);
        final Activity main = start(MainActivity.class, null);
        settle();
        assertFalse(shelf().load(book.getId()).getUpdate());
        // Lowers the last update chapter on the loaded entity without writing it back. The refresh
        // must then find the server's newer chapter and set the update flag.
        shelf().load(book.getId()).setLastUpdateChatperId(100101L);
        final SwipeRefreshLayout swipe = main.findViewById(R.id.swiperefreshlayout);
        // The refresh listener is private to SwipeRefreshLayout, so it is read through reflection.
        // It is called directly after setRefreshing(true), as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Waits until the spinner has stopped and the row's update flag is true.
        until("the refresh", () -> !swipe.isRefreshing() && shelf().load(book.getId()).getUpdate());
    }

    @Test
    public void signEntryFollowsTheLogin() {
        Activity guest = start(MainActivity.class, null);
        // As a guest the entry shows its sign prompt and hides the info line, and a tap on it
        // sends the user to the login screen.
        assertEquals("去签到", text(guest, R.id.tv_sign));
        assertEquals(View.GONE, guest.findViewById(R.id.tv_sign_info).getVisibility());
        guest.findViewById(R.id.tv_sign).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        logIn("13800000001", "123456");
        // A second MainActivity is opened after login. Its sign info is awaited because it depends
        // on the server's answer.
        final Activity main = start(MainActivity.class, null);
        until("the sign info", () -> main.findViewById(R.id.tv_sign_info).getVisibility() == View.VISIBLE);
        assertEquals("今日签到领5书券", text(main, R.id.tv_sign_info));
        assertEquals("本月已累计签到0天 , ", text(main, R.id.tv_month_sign_count));
    }

    @Test
    public void tapOpensTheReaderWhereItWasLeft() {
        // Chapter 100202 and progress 37 must travel into the reader intent under the extras
        // bookId, chapterId and progress.
        BookShelf book = book(1002, "星海拾光", 2000L);
        book.setChapterid(100202L);
        book.setProgress(37);
        shelf().insert(book);
        Activity main = start(MainActivity.class, null);
        row(main, "星海拾光").performClick();
        Intent reader = next();
        assertEquals(ReaderMainActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(1002L, reader.getLongExtra("bookId", 0));
        assertEquals(100202L, reader.getLongExtra("chapterId", 0));
        assertEquals(37, reader.getIntExtra("progress", 0));
    }

    @Test
    public void signedUserSeesTheSignedEntry() {
        logIn("13800000001", "123456");
        // Signs in through the API before the main screen opens. The screen then starts with
        // today's sign already recorded, which counts as one day this month.
        SignBean sign = new SignBean();
        sign.access_token = ReaderApplication.getInstance().getToken();
        api().postSign(sign).toBlocking().first();
        final Activity main = start(MainActivity.class, null);
        until("the signed entry", () -> text(main, R.id.tv_sign).equals("已签到"));
        assertTrue(text(main, R.id.tv_sign_info).startsWith("明日"));
        assertEquals("本月已累计签到1天 , ", text(main, R.id.tv_month_sign_count));
    }

    // --- managing the shelf

    @Test
    public void manageDeletesTheTickedBookAfterConfirm() {
        shelf().insert(book(1002, "星海拾光", 2000L));
        shelf().insert(book(1005, "山海旧梦", 1000L));
        Activity manage = start(ManageBookshelfActivity.class, null);
        // A tap on a row ticks it. The delete button counts the ticks, which reads (1) after a
        // single tick.
        row(manage, "山海旧梦").performClick();
        assertEquals("删除(1)", text(manage, R.id.tv_delete));
        manage.findViewById(R.id.tv_delete).performClick();
        // The deletion happens only after the dialog is confirmed. Then the table and the list
        // both drop to the remaining book, and the button loses its count.
        confirm();
        settle();
        assertEquals(Arrays.asList("星海拾光"), titles(shelf().loadAll()));
        assertEquals(Arrays.asList("星海拾光"), names(manage));
        assertEquals("删除", text(manage, R.id.tv_delete));
    }

    @Test
    public void selectAllTicksEveryBookThenNone() {
        shelf().insert(book(1002, "星海拾光", 2000L));
        shelf().insert(book(1005, "山海旧梦", 1000L));
        ManageBookshelfActivity manage = start(ManageBookshelfActivity.class, null);
        // action_clear toggles ticking every row: the first pick ticks both books and the second
        // clears them again.
        shadowOf(manage).clickMenuItem(R.id.action_clear);
        assertEquals("删除(2)", text(manage, R.id.tv_delete));
        shadowOf(manage).clickMenuItem(R.id.action_clear);
        assertEquals("删除", text(manage, R.id.tv_delete));
    }

    @Test
    public void loggedInDeleteAlsoLeavesTheServerShelf() {
        logIn("13800000001", "123456");
        shelf().insert(book(1001, "青石巷的雨", 2000L));
        Activity manage = start(ManageBookshelfActivity.class, null);
        row(manage, "青石巷的雨").performClick();
        manage.findViewById(R.id.tv_delete).performClick();
        confirm();
        until("the local delete", () -> shelf().loadAll().isEmpty());
        // After the local delete, the server shelf of user 10001 must hold only book 1003, so 1001
        // was removed there too.
        UserBookshelfResult server = api().getUserBookshelfResult(10001).toBlocking().first();
        assertEquals(1, server.data.size());
        assertEquals(1003L, server.data.get(0).book_id);
    }

    // --- importing local TXT files

    @Test
    public void importAddsTheTickedTxtFiles() throws Exception {
        // Mounted external storage holds three TXT files and one PNG. The listing expects three
        // rows, so only the .txt files are offered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        file(new File(sd, "one.txt"), "第一章 开始\n正文");
        file(new File(sd, "two.txt"), "第一章 再见\n正文");
        file(new File(sd, "empty.txt"), "");
        file(new File(sd, "photo.png"), "png");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final Activity activity = start(ImportLocalBook.class, null);
        final ListView list = activity.findViewById(R.id.lv_local);
        until("the listing", () -> list.getAdapter().getCount() == 3);
        // empty.txt is ticked as well, yet only one.txt and two.txt reach the shelf, in that
        // order, so the zero-byte file is not imported.
        for (String name : new String[]{"empty.txt", "one.txt", "two.txt"}) {
            View row = row(activity, name);
            list.performItemClick(row, list.getPositionForView(row), 0);
        }
        activity.findViewById(R.id.btn_local_add).performClick();
        settle();
        List<BookShelf> books = shelf().loadAll();
        assertEquals(Arrays.asList("one.txt", "two.txt"), titles(books));
        assertTrue(books.get(0).getIsLocalBook());
        assertEquals(new File(sd, "one.txt").getPath(), books.get(0).getFilePath());
        // A frame passes so the rebuilt rows show the imported mark on one.txt.
        frame();
        assertEquals(View.VISIBLE, row(activity, "one.txt").findViewById(R.id.tv_local_import).getVisibility());
    }

    @Test
    public void importBrowsesFoldersUpAndLeavesAtTheTop() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        File books = new File(sd, "books");
        books.mkdirs();
        file(new File(books, "four.txt"), "正文");
        file(new File(books, "three.txt"), "正文");
        file(new File(sd, "one.txt"), "正文");
        file(new File(sd, "two.txt"), "正文");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final Activity activity = start(ImportLocalBook.class, null);
        final ListView list = activity.findViewById(R.id.lv_local);
        // Folders are listed with a trailing slash after their name.
        until("the listing", () -> row(activity, "books/") != null);
        View folder = row(activity, "books/");
        list.performItemClick(folder, list.getPositionForView(folder), 0);
        until("the folder", () -> text(activity, R.id.tv_dir_local).equals(books.getPath()));
        View file = row(activity, "three.txt");
        list.performItemClick(file, list.getPositionForView(file), 0);
        // tv_previous moves up one folder, back to the storage root.
        activity.findViewById(R.id.tv_previous).performClick();
        until("the top folder", () -> text(activity, R.id.tv_dir_local).equals(sd.getPath()));
        // a tick made in books/ is dropped on the way up: one.txt has three.txt's row here
        for (String name : new String[]{"one.txt", "one.txt", "two.txt"}) {
            // Two clicks on one.txt tick it and untick it, and two.txt is ticked once, so two.txt
            // alone reaches the shelf.
            View row = row(activity, name);
            list.performItemClick(row, list.getPositionForView(row), 0);
        }
        activity.findViewById(R.id.btn_local_add).performClick();
        settle();
        assertEquals(Arrays.asList("two.txt"), titles(shelf().loadAll()));
        // At the top folder a back key press, both down and up, finishes the screen instead of
        // moving up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    // --- search

    @Test
    public void searchShowsTheMatchingBooks() {
        Activity search = start(SearchActivity.class, null);
        // The search must return both matching books in the expected order and save the query as
        // the newest history entry.
        type(search, "海");
        search.findViewById(R.id.searchBtn).performClick();
        until("two results", () -> names(search).size() == 2);
        assertEquals(Arrays.asList("星海拾光", "山海旧梦"), names(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result_content).getVisibility());
        assertEquals("海", history().loadAll().get(0).getKey());
    }

    @Test
    public void searchThatMatchesNoneSaysSo() {
        final Activity search = start(SearchActivity.class, null);
        type(search, "不存在的书");
        search.findViewById(R.id.searchBtn).performClick();
        until("the empty note", () -> search.findViewById(R.id.tv_empty).isShown());
        assertTrue(names(search).isEmpty());
    }

    @Test
    public void emptyQueryDoesNothing() {
        Activity search = start(SearchActivity.class, null);
        // A query of only spaces counts as empty: no result panel appears and no history row is
        // written.
        type(search, "   ");
        search.findViewById(R.id.searchBtn).performClick();
        settle();
        assertEquals(View.GONE, search.findViewById(R.id.search_result_content).getVisibility());
        assertEquals(0, history().count());
    }

    @Test
    public void historyShowsTheNewestNineAndClears() {
        Activity search = start(SearchActivity.class, null);
        EditText box = search.findViewById(R.id.searchBar);
        // Ten searches through the keyboard action. The drop-down then holds 11 rows: position 0,
        // the newest nine from 词10 at position 1 down to 词2 at position 9, and the clear row at
        // position 10.
        for (int i = 1; i <= 10; i++) {
            type(search, "词" + i);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        settle();
        // Emptying the box is what opens the history drop-down, read below as the latest popup.
        type(search, "");
        settle();
        ListView drop = (ListView) latestPopup().getContentView();
        assertEquals(11, drop.getAdapter().getCount());
        assertEquals("词10", ((TextView) drop.getAdapter().getView(1, null, drop)).getText().toString());
        assertEquals("清除搜索历史", ((TextView) drop.getAdapter().getView(10, null, drop)).getText().toString());
        // Clicking position 10, the clear row, deletes every history row.
        drop.performItemClick(null, 10, 10);
        assertEquals(0, history().count());
    }

    @Test
    public void suggestionPickSearchesIt() {
        final Activity search = start(SearchActivity.class, null);
        // Typing a prefix raises a suggestion popup with a single entry. Picking it fills the box
        // with the full name and runs the search.
        type(search, "星");
        until("the suggestions", () -> latestPopup() != null && latestPopup().isShowing()
                && ((ListView) latestPopup().getContentView()).getAdapter().getCount() == 1);
        ListView drop = (ListView) latestPopup().getContentView();
        drop.performItemClick(null, 0, 0);
        until("the result", () -> names(search).equals(Arrays.asList("星海拾光")));
        assertEquals("星海拾光", text(search, R.id.searchBar));
    }

    @Test
    public void hotWordTapSearchesIt() {
        final Activity search = start(SearchActivity.class, null);
        until("the hot words", () -> search.findViewById(R.id.search_hot_rl).isShown());
        ((SearchActivity) search).showHotWordList(new Gson().fromJson("{\"data\":{\"lists\":{\"hot\":{\"lists\":[{\"title\":\"长安\",\"url_type\":\"0\"}]}}}}", HotSearchResult.class));
        find(search.findViewById(R.id.hot_word_flowlayout), "长安").performClick();
        // Tapping the word searches for it, and the result list must show exactly one book.
        until("the result", () -> names(search).equals(Arrays.asList("长安小食记")));
    }

    // --- helpers of this class

    /** Starts the screen that the app asked for last. */
    private Activity startNext() throws Exception {
        // Takes the last started intent off the queue and builds the activity class named by its
        // component.
        Intent intent = next();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // as the window manager does on a device: the app's window is visible
        ReflectionHelpers.callInstanceMethod(c.get().getWindow().getDecorView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        settle();
        return c.get();
    }

    private void logIn(String phone, String password) {
        // Logs in through the real login screen's two text boxes and button, then waits until the
        // user manager reports a login.
        Activity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_user_pswd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        until("the login", () -> UserManager.getInstance().isLogined());
        settle();
    }

    /** The app's own client of the book server, for what the screens leave to other screens. */
    private static BookApi api() {
        // A new client on each call, built on the module's own HTTP client, used for server
        // actions that these screens leave to other screens.
        return new BookApi(new BookApiModule().provideOkHttpClient());
    }

    private static BookShelfDao shelf() {
        // The shelf table of the application's DAO session, shared with the screens under test.
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    private static SearchHistoryDao history() {
        // The search history table, which the search screen writes and the history tests count.
        return ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao();
    }

    /** A shelf row as the detail screen's "add to shelf" writes it. */
    private static BookShelf book(long id, String name, long lastRead) {
        // A positional constructor in which lastRead fills two adjacent fields. id * 100 + 3 gives
        // 100103 for book 1001 and 100203 for book 1002.
        return new BookShelf(null, id, name, "作者", "", 0L, "第1章", 0, lastRead, lastRead, id * 100 + 3, "第三章",
                false, "", false, "", "0", "", "", "", "", "user", 5, "", 0, 0L, 5, 0L, "01");
    }

    private static List<String> titles(List<BookShelf> books) {
        List<String> names = new ArrayList<>();
        for (BookShelf b : books) names.add(b.getBookname());
        return names;
    }

    private static void file(File f, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Written as UTF-8. Empty text gives a zero-byte file, as with empty.txt in the import
            // test.
            out.write(text.getBytes("UTF-8"));
        }
    }

    private static android.view.Menu menu(Activity main) {
        // The toolbar's menu, whose items the tests trigger by id.
        return ((Toolbar) main.findViewById(R.id.common_toolbar)).getMenu();
    }

    private static PopupWindow latestPopup() {
        // The most recent popup created anywhere in the application, or null when none has been
        // shown.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.searchBar)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets a frame pass, so that lists lay out their rows. */
    private static void frame() {
        // Moves the main looper clock on by 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The names shown by the shown list rows (tv_name) of the screen, top first. */
    private static List<String> names(Activity a) {
        // Lets a frame pass first, so recycled rows are laid out before the tree is walked.
        frame();
        List<String> names = new ArrayList<>();
        collect(a.getWindow().getDecorView(), names);
        return names;
    }

    private static void collect(View v, List<String> names) {
        // A tv_name counts only if it is shown and sits inside a RecyclerView row, so matching ids
        // elsewhere on the screen are skipped. The depth-first walk in child order gives top
        // first.
        if (v.getId() == R.id.tv_name && v.isShown() && v.getParent() != null && isRow((View) v.getParent())) {
            names.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), names);
        }
    }

    private static boolean isRow(View v) {
        // Climbs from the text's parent and returns true as soon as some ancestor's parent is a
        // RecyclerView.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof RecyclerView) return true;
        }
        return false;
    }

    /** The list row (a direct child of a list) that shows this name. */
    private static View row(Activity a, String name) {
        frame();
        View v = find(a.getWindow().getDecorView(), name);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    /** The shown TextView with exactly this text. */
    private static View find(View v, String text) {
        // Depth-first, and the first match wins. Hidden views and partial text matches are passed
        // over.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
