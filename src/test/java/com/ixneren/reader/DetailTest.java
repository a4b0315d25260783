/*
 * Drives the book detail, directory, chapter download, comment and book list screens against
 * BookServerStub. It checks what each screen shows, which screens and services it starts, and what
 * it writes to greenDAO, the data cache and preferences. Screens open through start, which keeps
 * their controllers so closeScreens can end them. detail and chapterDownload also wait until rows
 * or groups have loaded. login signs in through BookApi and sets MainActivity's account static as
 * the main screen would, and chapter downloads run by replaying the started service intents into
 * ChapterDownloadService.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.GroupItem;
import com.ixneren.reader.model.LoginBean;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.stub.server.BookServerStub;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.BookListActivity;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.utils.DataCache;
import com.ixneren.reader.utils.FormatUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.UserManager;
import com.justwayward.reader.manager.CacheManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;
import test.greenDAO.dao.OpenHistoryDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book detail, directory, chapter download and purchase, comments, book list. */
@Config(qualifiers = "w360dp-h2400dp")
public class DetailTest extends AppTest {

    /**
     * Controllers of the screens opened by start, taken through pause, stop and destroy by
     * closeScreens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // Ends every screen a test opened so none stays alive past its test. The account static is
        // cleared as well because login sets it directly.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        MainActivity.sAcountInfoResult = null;
    }

    @Test
    public void detailShowsItsRowsAndEachRowOpensItsScreen() {
        // No login here: the rows for book 1001 come straight from BookServerStub.
        BookDetailActivity a = detail("1001");
        String rows = text(a.findViewById(R.id.recyclerView));
        for (String s : new String[]{"青石巷的雨", "陈墨", "一条老巷", "第三章 第三个雨天", "修表铺的设定很有味道", "星海拾光", "更新于: "}) {
            assertTrue(s + " in " + rows, rows.contains(s));
        }
        // A timestamp in seconds read as milliseconds lands in 1970, so any 1970 in the rows would
        // mean the update time was read with the wrong unit.
        assertFalse("dates are milliseconds: " + rows, rows.contains("1970"));
        // next reads started intents one by one in order, so each click is followed by exactly one
        // next before the following click.
        click(a.findViewById(R.id.tv_directory));
        Intent dir = next();
        assertEquals(BookDirectoryActivity.class.getName(), dir.getComponent().getClassName());
        assertEquals(1001L, dir.getLongExtra("bookid", 0));
        click(a.findViewById(R.id.rl_new_chapter));
        assertEquals(100103L, next().getLongExtra("chapterId", 0));
        click(a.findViewById(R.id.comment_0_more));
        assertEquals(BookCommentAreaActivity.class.getName(), next().getComponent().getClassName());
        click(a.findViewById(R.id.tv_author));
        assertEquals(AuthorPageActivity.class.getName(), next().getComponent().getClassName());
        // view1 opens another book's detail, here 1002, passed as a string extra.
        click(a.findViewById(R.id.view1));
        assertEquals("1002", next().getStringExtra(BookDetailActivity.INTENT_ID));
        // tv_change swaps the related books in place, so the new name is read from this screen
        // rather than from a started intent.
        click(a.findViewById(R.id.tv_change));
        assertEquals("晚风与你", ((TextView) a.findViewById(R.id.tv_bookname1)).getText().toString());
    }

    @Test
    public void detailErrorViewRetriesOnceTheServerAnswers() throws Exception {
        login("13800000002", "abc123");
        // With the server stopped the first load fails and the error view becomes visible.
        BookServerStub.stop();
        BookDetailActivity a = start(BookDetailActivity.class, detailIntent("1001"));
        View error = a.findViewById(R.id.error);
        until("error view", () -> error.getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.tv_download));
        // The server is started again before retry, so the retry is answered, the rows come in and
        // the error view goes away.
        BookServerStub.start();
        click(error.findViewById(R.id.tv_retry));
        until("rows", () -> text(a.findViewById(R.id.recyclerView)).contains("青石巷的雨"));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void addToShelfNeedsLoginThenWritesTheShelfRow() {
        BookDetailActivity a = detail("1002");
        TextView add = a.findViewById(R.id.tv_add_bookshelf);
        assertEquals("加入书架", add.getText().toString());
        // Without a login the click only opens LoginActivity and no row for 1002 is written. After
        // login the same click writes a row with data_type 5 and changes the label.
        click(add);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(shelfRow(1002));

        login("13800000002", "abc123");
        click(add);
        until("in shelf", () -> "已在书架".equals(add.getText().toString()));
        assertEquals(5, (int) shelfRow(1002).getData_type());
    }

    @Test
    public void benefitPackageIsClaimedOnceAfterLogin() {
        login("13800000002", "abc123");
        BookDetailActivity a = detail("1006");
        until("benefit badge", () -> text(a.findViewById(android.R.id.content)).contains("福利"));
        // The badge text holds a newline and the count 1. findText matches the whole text, so only
        // this exact badge is found.
        TextView badge = findText(a.findViewById(android.R.id.content), "福利\n1");
        click(badge);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The claim counts as done once this toast appears. After that, no badge text with a
        // newline may remain on the screen.
        until("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(text(a.findViewById(android.R.id.content)).contains("福利\n"));

        // A fresh detail screen for the same book must not show the badge either, so the claim is
        // expected to outlast the first screen.
        BookDetailActivity again = detail("1006");
        settle();
        assertFalse(text(again.findViewById(android.R.id.content)).contains("福利\n"));
    }

    /**
     * Depth-first search for a TextView whose whole text equals s, returning the first in child
     * order, or null. Unlike AppTest.view it matches exactly and does not skip hidden views.
     */
    private static TextView findText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void startReadingResumesFromTheShelfRow() {
        BookDetailActivity a = detail("1001");
        click(a.findViewById(R.id.tv_startRead));
        // With no shelf row for 1001, the chapterId extra is 0.
        assertEquals(0L, next().getLongExtra("chapterId", -1));

        BookShelf row = new BookShelf();
        row.setBookid(1001L);
        row.setChapterid(100102L);
        row.setProgress(42);
        row.setData_type(5);
        shelfDao().insert(row);
        // Once a row with chapter 100102 and progress 42 exists, the same button passes both
        // values to ReaderMainActivity.
        click(a.findViewById(R.id.tv_startRead));
        Intent read = next();
        assertEquals(ReaderMainActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(100102L, read.getLongExtra("chapterId", 0));
        assertEquals(42, read.getIntExtra("progress", 0));
    }

    @Test
    public void aCancelledShareDoesNotCountForTheTask() {
        login("13800000001", "123456");
        Intent intent = detailIntent("1001").putExtra(BookDetailActivity.INTENT_TASK, true);
        BookDetailActivity a = start(BookDetailActivity.class, intent);
        until("rows", () -> text(a.findViewById(R.id.recyclerView)).contains("青石巷的雨"));
        // The share board is a popup with five targets. Picking the first one and idling, with no
        // share ever finished, must leave the flag unset. The flag's key is shareBook, then the
        // day key, then the first account's uid 10001.
        click(a.findViewById(R.id.iv_right));
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        GridView grid = board.getContentView().findViewById(R.id.sbare_custom_board_gv);
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        settle();
        assertFalse(PreferenceUtils.getPreferences().getBoolean(
                "shareBook" + com.ixneren.reader.utils.DateUtils2.getDateKey() + 10001));
    }

    @Test
    public void wholeBookPurchaseWithAShortBalanceOpensRecharge() {
        login("13800000002", "abc123");
        BookDetailActivity a = detail("1004");
        TextView download = a.findViewById(R.id.tv_download);
        assertEquals("优惠下载全本", download.getText().toString());
        // The second account has a balance of 0. Clicking the view that shows 0K币 in the pay
        // dialog brings up a short-balance dialog whose positive button opens RechargeActivity.
        click(download);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        click(pay.getWindow().getDecorView(), "0K币");
        AlertDialog shortBalance = (AlertDialog) ShadowDialog.getLatestDialog();
        click(shortBalance.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(RechargeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aLoginOnTheOpenDetailShowsTheBoughtBookDownload() {
        BookDetailActivity a = detail("1004");
        // The detail opens logged out, so the whole-book offer label shows.
        assertEquals("优惠下载全本", text(a, R.id.tv_download));
        login("13800000001", "123456");
        Map<String, String> buy = new HashMap<>();
        buy.put("access_token", app().getToken());
        buy.put("book_id", "1004");
        // The first account buys book 1004 directly through BookApi. Posting LoginEndEvent is then
        // expected to make the open screen reload and show the free-download label.
        new BookApi(new BookApiModule().provideOkHttpClient()).subscribeForSingleBook(buy).toBlocking().first();
        EventBus.getDefault().post(new LoginEndEvent());
        until("the bought book's label", () -> "免费下载".equals(text(a, R.id.tv_download)));
    }

    @Test
    public void wholeBookPurchaseDownloadsEveryChapter() {
        // The first account, balance 300, pays in the pay dialog. The queued service intents are
        // then run by hand, and the last chapter, 100403, must end up in the chapter cache.
        login("13800000001", "123456");
        BookDetailActivity a = detail("1004");
        click(a.findViewById(R.id.tv_download));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "300K币");
        // peekNextStartedService does not remove the intent, so runDownloads still receives every
        // queued download.
        until("downloads queued", () -> shadowOf(a).peekNextStartedService() != null);
        runDownloads(a);
        until("downloaded", () -> "已下载".equals(text(a, R.id.tv_download)));
        assertNotNull(CacheManager.getInstance().getChapterFile("1004", 100403, "Free", false));
    }

    @Test
    public void downloadOfABookNotSoldWholeOpensChapterSelection() {
        login("13800000002", "abc123");
        BookDetailActivity a = detail("1001");
        TextView download = a.findViewById(R.id.tv_download);
        // Book 1001 shows the plain download label. The click opens chapter selection with the id
        // as a string extra instead of a pay dialog.
        assertEquals("下载", download.getText().toString());
        click(download);
        Intent select = next();
        assertEquals(ChapterDownloadActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("1001", select.getStringExtra(ChapterDownloadActivity.INTENT_ID));
    }

    @Test
    public void pullToRefreshEvictsTheCachedDirectory() {
        // Puts an entry in the data cache under the key built for book 1001's chapter list, so the
        // refresh has something to evict. After the refresh, the page time saved under the class
        // name plus PAGE1001 must also be set.
        String key = FormatUtils.buildKey("book-toc", 1001L, "chapters0");
        DataCache.getCache(app()).put(key, "{}");
        BookDetailActivity a = detail("1001");
        // the pull gesture is the support library's; its end calls the screen's listener
        pull(a.findViewById(R.id.swiperefreshlayout));
        until("evicted", () -> DataCache.getCache(app()).getAsString(key) == null);
        assertTrue(PreferenceUtils.getPreferences().getLong(BookDetailActivity.class.getName() + "PAGE1001") > 0);
    }

    @Test
    public void openingADetailKeepsOneOpenHistoryRow() {
        // Opening the same book twice must leave a single history row for bid 1003, with the
        // book's name filled in.
        detail("1003");
        detail("1003");
        OpenHistoryDao dao = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao();
        until("history", () -> dao.queryBuilder().where(OpenHistoryDao.Properties.Bid.eq(1003L)).list().size() == 1);
        assertEquals("长安小食记", dao.loadAll().get(0).getName());
    }

    @Test
    public void directoryListsChaptersLocksVipAndOpensTheReader() {
        BookDirectoryActivity a = start(BookDirectoryActivity.class,
                new Intent(app(), BookDirectoryActivity.class).putExtra("bookid", 1001L).putExtra("chapterid", "0"));
        ListView list = a.findViewById(R.id.chapter_lv);
        // Book 1001 has three chapters. The third is VIP, so it shows a lock and the monthly-free
        // label; the first has no lock. The pager holds two pages.
        until("chapters", () -> list.getAdapter().getCount() == 3);
        View vip = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.iv_lock).getVisibility());
        assertEquals("包月免费读", ((TextView) vip.findViewById(R.id.tv_chargeStatus)).getText().toString());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.chapter_vp)).getAdapter().getCount());

        // action_sort reverses the order, so row 0 becomes the third chapter. Row 1 is the middle
        // chapter, 100102, in either order. Clicking it opens the reader and finishes the
        // directory.
        shadowOf(a).clickMenuItem(R.id.action_sort);
        assertEquals("第三章 第三个雨天", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_chapter)).getText().toString());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent read = next();
        assertEquals(ReaderMainActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(100102L, read.getLongExtra("chapterId", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void freeChaptersDownloadIntoTheChapterCache() {
        // Book 1006 has three chapters in one group labelled chapters 1 to 3. Selecting all gives
        // a count of 3 and a free download button. Once the services have run, the progress text
        // reports completion and the last chapter, 100603, is cached.
        ChapterDownloadActivity a = chapterDownload("1006");
        ExpandableListView list = a.findViewById(R.id.chapter_choose_list);
        assertEquals("第1章-第3章", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.tvGroup)).getText().toString());
        shadowOf(a).clickMenuItem(R.id.action_all);
        assertEquals("3", text(a, R.id.tv_selected_chapter_count));
        Button confirm = a.findViewById(R.id.btn_buy_confirm);
        assertEquals("免费下载", confirm.getText().toString());
        click(confirm);
        runDownloads(a);
        until("done", () -> "下载完成".equals(text(a, R.id.progress_ss)));
        assertNotNull(CacheManager.getInstance().getChapterFile("1006", 100603, "Free", false));
    }

    @Test
    public void chaptersAreGroupedByTwenty() {
        // Forty-five free chapters in one volume are cached under book 1001's key before the
        // screen starts, so the screen reads them from the cache. In twenties they split into
        // 1-20, 21-40 and 41-45: three groups, with five children in the last.
        StringBuilder chapters = new StringBuilder();
        for (int i = 1; i <= 45; i++) {
            chapters.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"章").append(i).append("\",\"vip\":\"N\",\"free\":1}");
        }
        DataCache.getCache(app()).put(FormatUtils.buildKey("book-toc", 1001L, "chapters0"),
                "{\"data\":{\"vip\":\"N\",\"is_jingpin\":\"N\",\"volumes\":[{\"code\":1,\"chapters\":[" + chapters + "]}]}}");
        ChapterDownloadActivity a = start(ChapterDownloadActivity.class, new Intent(app(), ChapterDownloadActivity.class)
                .putExtra(ChapterDownloadActivity.INTENT_ID, "1001"));
        ExpandableListView list = a.findViewById(R.id.chapter_choose_list);
        until("groups", () -> list.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("第41章-第45章", ((GroupItem) list.getExpandableListAdapter().getGroup(2)).getName());
        assertEquals(5, list.getExpandableListAdapter().getChildrenCount(2));
    }

    @Test
    public void selectingAPaidChapterWithAShortBalanceOffersRecharge() {
        login("13800000002", "abc123");
        ChapterDownloadActivity a = chapterDownload("1001");
        // The second account has a balance of 0. Expanding group 0 and idling lets the list create
        // its child rows. Position 3 is the third chapter because position 0 is the group row, and
        // picking it shows a price of 10 and turns the button into the recharge prompt.
        until("balance", () -> "0K币".equals(text(a, R.id.tv_balance)));
        ExpandableListView list = a.findViewById(R.id.chapter_choose_list);
        list.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(3), 3, 0);
        assertEquals("10", text(a, R.id.tv_price));
        Button confirm = a.findViewById(R.id.btn_buy_confirm);
        assertEquals("余额不足，请充值", confirm.getText().toString());
        click(confirm);
        assertEquals(RechargeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void buyingAPaidChapterChargesTheBalanceAndDownloadsIt() {
        // The first account starts at 300. Buying the third chapter, 100203, for 10 leaves 290,
        // which the screen shows once it reloads the balance.
        login("13800000001", "123456");
        ChapterDownloadActivity a = chapterDownload("1002");
        until("balance", () -> "300K币".equals(text(a, R.id.tv_balance)));
        ExpandableListView list = a.findViewById(R.id.chapter_choose_list);
        list.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(3), 3, 0);
        Button confirm = a.findViewById(R.id.btn_buy_confirm);
        assertEquals("确认购买", confirm.getText().toString());
        click(confirm);
        until("download queued", () -> shadowOf(a).peekNextStartedService() != null);
        runDownloads(a);
        until("done", () -> "下载完成".equals(text(a, R.id.progress_ss)));
        assertNotNull(CacheManager.getInstance().getChapterFile("1002", 100203, "Free", false));
        until("balance", () -> "290K币".equals(text(a, R.id.tv_balance)));
    }

    @Test
    public void anUnboughtVipChapterIsNotDownloaded() {
        // Puts in a progress entry for book 1001 first. Running the service for the unbought VIP
        // chapter 100103 must leave no cached file and remove the whole entry for 1001.
        ReaderApplication.getInstance().readProgressMap.put("1001", new java.util.HashMap<>());
        ReaderApplication.getInstance().readProgressMap.get("1001").put("100103", 0);
        Robolectric.buildIntentService(ChapterDownloadService.class, new Intent()
                .putExtra("BOOK_DETAIL", 1001L).putExtra("CHAPTER_ID", 100103L)).create().handleIntent();
        settle();
        assertNull(CacheManager.getInstance().getChapterFile("1001", 100103, "Free", false));
        assertFalse(ReaderApplication.getInstance().readProgressMap.containsKey("1001"));
    }

    @Test
    public void aCommentNeedsFiveCharactersBeforeItIsPosted() {
        login("13800000001", "123456");
        CommentBookActivity a = start(CommentBookActivity.class,
                new Intent(app(), CommentBookActivity.class).putExtra(CommentBookActivity.INTENT_ID, 1001L));
        TextView edit = a.findViewById(R.id.editText);
        // Two characters show as 2/3000 and sending does not finish the screen. Seven characters
        // are posted, the screen finishes, and a new detail screen shows the comment.
        edit.setText("好看");
        assertEquals("2/3000", text(a, R.id.tv_wordcount));
        shadowOf(a).clickMenuItem(R.id.action_send);
        settle();
        assertFalse(a.isFinishing());
        edit.setText("下雨天读正合适");
        shadowOf(a).clickMenuItem(R.id.action_send);
        until("posted", a::isFinishing);
        BookDetailActivity d = detail("1001");
        assertTrue(text(d.findViewById(R.id.recyclerView)).contains("下雨天读正合适"));
    }

    @Test
    public void bookListShowsTheSpecialLists() {
        BookListActivity a = start(BookListActivity.class, new Intent(app(), BookListActivity.class));
        ListView list = a.findViewById(R.id.lv_book_list);
        // The adapter can still be null before the answer arrives, so it is checked before the two
        // lists are counted.
        until("lists", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("雨夜书单"));
    }

    // ---- helpers of this class ----

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the screen through create, start, resume and visible. Its controller is kept
        // so closeScreens can end the lifecycle after the test.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private BookDetailActivity detail(String id) {
        BookDetailActivity a = start(BookDetailActivity.class, detailIntent(id));
        // Four laid-out rows count as loaded. The tall screen set in @Config lets that many rows
        // fit at once.
        until("detail rows", () -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount() >= 4);
        return a;
    }

    private ChapterDownloadActivity chapterDownload(String id) {
        ChapterDownloadActivity a = start(ChapterDownloadActivity.class, new Intent(app(), ChapterDownloadActivity.class)
                .putExtra(ChapterDownloadActivity.INTENT_ID, id).putExtra(ChapterDownloadActivity.STRING_BOOK_NAME, "书"));
        ExpandableListView list = a.findViewById(R.id.chapter_choose_list);
        // Every book these tests open this way has three chapters, which make a single group.
        until("groups", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        return a;
    }

    /** Runs each chapter download the screen asked for, as the system would. */
    private static void runDownloads(Activity a) {
        Intent s;
        // getNextStartedService removes each intent it returns. Each one is handled synchronously
        // by a fresh ChapterDownloadService until none are left.
        while ((s = shadowOf(a).getNextStartedService()) != null) {
            Robolectric.buildIntentService(ChapterDownloadService.class, s).create().handleIntent();
        }
    }

    private static Intent detailIntent(String id) {
        // The detail id travels as a string extra under INTENT_ID.
        return new Intent(app(), BookDetailActivity.class).putExtra(BookDetailActivity.INTENT_ID, id);
    }

    private static void pull(View swipe) {
        try {
            // SwipeRefreshLayout keeps the screen's listener in the private field mListener.
            // Calling onRefresh on it stands in for the end of a pull without any touch events,
            // and a missing field fails the test.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view, then lets the main looper run what the click posted. */
    static void click(View v) {
        // Idling runs what the click posted, including ButterKnife's re-enabling of clicks, so the
        // next click is not swallowed.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view that shows exactly this text. */
    private static boolean click(View v, String text) {
        // Depth-first: the first view in child order whose whole text equals text is clicked, and
        // returning true stops the search. The loop condition also covers views that are not
        // groups.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            click(v);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static ReaderApplication app() {
        return ReaderApplication.getInstance();
    }

    private static BookShelfDao shelfDao() {
        return app().getDaoSession().getBookShelfDao();
    }

    private static BookShelf shelfRow(long id) {
        // unique returns null when no row matches, which the add-to-shelf test relies on before
        // login.
        return shelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(id)).unique();
    }

    /** Logs in through the app's own API and keeps the login as the app does. */
    static void login(String mobile, String password) {
        LoginBean bean = new LoginBean();
        bean.setUsername(mobile);
        bean.setPassword(password);
        // Both calls block through toBlocking().first(), so the login is saved and the account
        // static is set before the test goes on.
        UserLoginModel model = new BookApi(new BookApiModule().provideOkHttpClient()).getUserLogin(bean).toBlocking().first();
        UserManager.getInstance().saveLoginInfo(model, app());
        // what MainActivity loads on start
        MainActivity.sAcountInfoResult = new BookApi(new BookApiModule().provideOkHttpClient())
                .getAcountInfo(model.data.uid).toBlocking().first();
    }

    /**
     * Clicks left blocked and chapters left downloaded by earlier tests are cleared.
     * ButterKnife lets one click through and re-enables clicks by a post to the main looper, which
     * Robolectric drops when a test ends; a click left from an earlier test must not block this one.
     */
    static String text(Activity a, int id) {
        // The view must be a TextView; any other type fails with ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All the text a view shows. */
    static String text(View v) {
        // Each TextView adds its text plus a newline, so texts from separate views never run
        // together. A group adds its children's text in child order, and any other view adds
        // nothing. Hidden views are included.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
