/*
 * Drives the reading screen under Robolectric on a 320x160 dp screen, small enough that one
 * chapter spans several pages. Each test opens the reader through the app's own start call, then
 * taps and swipes the page view with synthetic touch events. It then checks the chapter shown, its
 * laid-out text, the progress saved to the shelf, locked chapters, the book end, the splitting of
 * local TXT files into chapters, and font downloads. Every controller a test starts goes into the
 * started list, so the teardown can close any screen still alive. The helpers at the end turn
 * screen positions into touches and read text back out of a chapter's line blocks.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.service.DownloadService;
import com.ixneren.reader.stub.server.BookServerStub;
import com.ixneren.reader.support.FontDownloadFinishedEvent;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.utils.AssetReader;
import com.lordalio.config.ReaderConfig;
import com.lordalio.module.read.reader.Chapter;
import com.lordalio.module.read.reader.LineBlock;
import com.lordalio.module.read.view.PageReaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader, its pages, progress, bookmarks, the book end, local TXT and fonts. */
@Config(qualifiers = "w320dp-h160dp")
public class ReaderTest extends AppTest {

    /**
     * Controllers opened by start, by readerController and directly by the local TXT test, walked
     * by closeScreens after each test. JUnit builds a fresh instance for each test, so the list
     * never carries screens over.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // A test may already have destroyed its own screen, as the progress test does. Such
            // controllers are skipped rather than driven through pause, stop and destroy a second
            // time.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void readingTurnsPagesIntoTheNextChapterAndTheMiddleOpensTheMenu() {
        // Book 1001 with chapter 0 and progress 0; the reader resolves this to the first chapter,
        // 100101, as the next assertion checks.
        ReaderMainActivity a = reader(1001, 0, 0, null);
        PageReaderView view = a.findViewById(R.id.reader_view);
        assertEquals("100101", view.getCurrentChapterID());
        assertTrue(lines(view.getCurrentChapter()).contains("修表铺开了三十年"));
        // The short screen is what makes this chapter longer than one page, and the loop below
        // needs pages > 1 to cross into the next chapter.
        int pages = view.getCurrentChapter().getPageCount();
        assertTrue(pages > 1);
        // One right-side tap per page. pages - 1 taps reach the last page and the final tap moves
        // past it into chapter 100102. x is 5/6 of the width, well to the right of the centre tap
        // used for the menu.
        for (int i = 0; i < pages; i++) {
            tap(view, view.getWidth() * 5 / 6);
        }
        // Crossing a chapter loads the next one separately, so the test waits for both the new id
        // and its layout before reading the text.
        until("next chapter", () -> "100102".equals(view.getCurrentChapterID()) && view.getCurrentChapter().isLaidOut());
        assertTrue(lines(view.getCurrentChapter()).contains("撑黑伞的女人"));
        // A swipe from 1/6 to 5/6 of the width, left to right, turns back one page. From the first
        // page of 100102 this lands on the last page of 100101, page index pages - 1.
        swipe(view, view.getWidth() / 6, view.getWidth() * 5 / 6, view.getHeight() / 2);
        assertEquals("100101", view.getCurrentChapterID());
        assertEquals(pages - 1, view.getArticle().getPage());

        // A tap at the centre opens the menu instead of turning a page.
        tap(view, view.getWidth() / 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_menu).getVisibility());
        // The scene button changes the shared ReaderConfig page colour, so comparing the colour
        // before and after proves the click reached the config.
        int before = ReaderConfig.getInstance().getPageBgColor();
        DetailTest.click(a.findViewById(R.id.tv_scene));
        assertNotEquals(before, ReaderConfig.getInstance().getPageBgColor());
    }

    @Test
    public void aDownloadedChapterReadsWithoutTheServerAndAMissingOneSaysSo() {
        // Runs the chapter download service synchronously for book 1003 and chapter 100301, so
        // that chapter is stored before the stub server is stopped.
        Robolectric.buildIntentService(ChapterDownloadService.class, new Intent()
                .putExtra("BOOK_DETAIL", 1003L).putExtra("CHAPTER_ID", 100301L)).create().handleIntent();
        // The first open happens while the stub still answers. The second reader, opened after
        // stop, has to find chapter 100301 without the server.
        reader(1003, 100301, 0, null);
        BookServerStub.stop();
        ReaderMainActivity a = reader(1003, 100301, 0, null);
        PageReaderView view = a.findViewById(R.id.reader_view);
        assertTrue(lines(view.getCurrentChapter()).contains("沈家小铺"));
        // Chapter 100302 was never downloaded and the server is down, so the reader lays out its
        // load-failure text as the chapter content.
        DetailTest.click(a.findViewById(R.id.tv_next_chapter));
        until("chapter 2", () -> "100302".equals(view.getCurrentChapterID()) && view.getCurrentChapter().isLaidOut());
        assertTrue(lines(view.getCurrentChapter()).contains("章节加载失败"));
    }

    @Test
    public void aVipChapterStaysLockedUntilItIsBought() {
        // The first account's tap on the buy control leads to the recharge screen, and the chapter
        // stays locked.
        DetailTest.login("13800000002", "abc123");
        ReaderMainActivity a = reader(1001, 100103, 0, null);
        PageReaderView view = a.findViewById(R.id.reader_view);
        Chapter chapter = view.getCurrentChapter();
        assertTrue(chapter.isLocked());
        assertFalse(lines(chapter).contains("告别"));
        // The lock view is drawn by the reader view rather than attached under it. tapOn therefore
        // maps its second child, the control tapped here, onto the reader view's coordinates.
        tapOn(view, view.getLockView().getChildAt(1));
        // nextScreen consumes one started intent per call, so the condition is retried until the
        // recharge intent appears.
        until("recharge", () -> RechargeActivity.class.getName().equals(nextScreen(a)));
        assertTrue(view.getCurrentChapter().isLocked());

        // With the second account the same control buys the chapter in place. The test waits until
        // the chapter is unlocked and laid out again.
        DetailTest.login("13800000001", "123456");
        tapOn(view, view.getLockView().getChildAt(1));
        until("bought", () -> !view.getCurrentChapter().isLocked() && view.getCurrentChapter().isLaidOut());
        assertTrue(lines(view.getCurrentChapter()).contains("告别"));
    }

    @Test
    public void leavingKeepsTheChapterAndPageForTheNextVisit() {
        // The shelf row for 1002 must exist beforehand, because leaving the reader writes the
        // chapter and progress into that row, which is then reloaded by id.
        BookShelf row = new BookShelf();
        row.setBookid(1002L);
        row.setChapterid(0L);
        row.setProgress(0);
        row.setData_type(5);
        shelfDao().insert(row);
        ActivityController<ReaderMainActivity> c = readerController(1002, 0, 0, null);
        PageReaderView view = c.get().findViewById(R.id.reader_view);
        // Next chapter from the menu moves to 100202, and one right tap then moves to its second
        // page, index 1.
        DetailTest.click(c.get().findViewById(R.id.tv_next_chapter));
        until("chapter 2", () -> view.getCurrentChapter().isLaidOut());
        tap(view, view.getWidth() * 5 / 6);
        assertEquals(1, view.getArticle().getPage());
        int progress = view.getProgress();
        // Destroying the screen is what saves the position. The reloaded row must hold 100202 and
        // exactly the progress value the view reported.
        c.pause().stop().destroy();
        row = shelfDao().load(row.getId());
        assertEquals(100202L, (long) row.getChapterid());
        assertEquals(progress, (int) row.getProgress());

        // Reopening with the saved chapter and progress must land on page index 1 again, so the
        // stored progress maps back to the same page.
        ReaderMainActivity again = reader(1002, row.getChapterid(), row.getProgress(), null);
        PageReaderView reopenedView = again.findViewById(R.id.reader_view);
        assertEquals("100202", reopenedView.getCurrentChapterID());
        assertEquals(1, reopenedView.getArticle().getPage());
    }

    @Test
    public void theMenuAddsABookmarkAndTheShelfRowAndTheHornShows() {
        DetailTest.login("13800000001", "123456");
        ReaderMainActivity a = reader(1002, 0, 0, null);
        // The horn text arrives from the server after the screen opens, so it is awaited rather
        // than checked at once.
        until("horn", () -> ((TextView) a.findViewById(R.id.tv_danmaku)).getText().toString().contains("大喇叭"));
        DetailTest.click(a.findViewById(R.id.tv_bookmark));
        // The bookmark is confirmed only through the latest toast text.
        until("bookmark", () -> "书签添加成功".equals(ShadowToast.getTextOfLatestToast()));
        DetailTest.click(a.findViewById(R.id.tv_add_shelf));
        // Counts the shelf rows for book 1002 and expects exactly one after the tap.
        until("shelf row", () -> shelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(1002L)).list().size() == 1);
    }

    /**
     * This test replaces the class's 160 dp height with 640 dp.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void pastTheLastChapterComesTheBookEndWithRecommendations() {
        DetailTest.login("13800000001", "123456");
        // Starts at chapter 100603 of book 1006. Tapping through all of its pages must end with
        // isAtEnd true rather than opening another chapter.
        ReaderMainActivity a = reader(1006, 100603, 0, null);
        PageReaderView view = a.findViewById(R.id.reader_view);
        for (int i = 0; i < view.getCurrentChapter().getPageCount(); i++) {
            tap(view, view.getWidth() * 5 / 6);
        }
        assertTrue(view.isAtEnd());
        // Moves the main looper clock on by one second before the end view is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View end = endView(view);
        TextView first = end.findViewById(R.id.tv_bookname1);
        until("recommendations", () -> first.getText().length() > 0);
        assertEquals("全书完，感谢阅读", ((TextView) end.findViewById(R.id.tv_dashang_content)).getText().toString());
        String shown = first.getText().toString();
        // The change control swaps the recommendations, so the first title must differ from the
        // one shown before.
        tapOn(view, end.findViewById(R.id.tv_change));
        assertNotEquals(shown, first.getText().toString());
        // The back control on the end view finishes the reader activity.
        tapOn(view, end.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLocalTxtSplitsAtItsHeadingsAndOpensTheChosenChapter() throws Exception {
        // Three headed sections with CRLF line endings, written as GBK. The directory must list
        // three chapters.
        ListView list = localDirectory("three.txt", "第一章 开端\r\n山下有座庙。\r\n第二章 相遇\r\n庙里有个和尚。\r\n和尚在念经。\r\n第三章 结局\r\n天亮了。\r\n");
        until("chapters", () -> list.getAdapter().getCount() == 3);
        // Clicking position 1, the second chapter, must start the reader with chapterId 2. Local
        // chapter ids therefore run one ahead of list positions.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent read = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(2L, read.getLongExtra("chapterId", 0));

        // The captured intent is replayed as it is, so the reader opens exactly what the directory
        // screen asked for.
        ActivityController<ReaderMainActivity> c = Robolectric.buildActivity(ReaderMainActivity.class, read).setup();
        started.add(c);
        PageReaderView view = c.get().findViewById(R.id.reader_view);
        until("chapter 2", () -> view.getCurrentChapter() != null && view.getCurrentChapter().isLaidOut());
        String text = lines(view.getCurrentChapter());
        // A chapter runs from its heading to just before the next heading. It holds the second
        // heading and both of its lines, and none of the third chapter's text. The text is also
        // the failure message.
        assertTrue(text, text.contains("第二章 相遇") && text.contains("和尚在念经") && !text.contains("天亮了"));
    }

    @Test
    public void aTxtWithOneHeadingHasOneChapterAndOneWithoutHasNone() throws Exception {
        // A single heading gives one chapter. A file with no heading gives an empty list and shows
        // the empty view, which is found next to the list through its parent.
        ListView one = localDirectory("one.txt", "第一章 开端\n山下有座庙。\n");
        until("one chapter", () -> one.getAdapter().getCount() == 1);
        ListView none = localDirectory("none.txt", "山下有座庙。\n庙里有个和尚。\n");
        until("empty view", () -> ((View) none.getParent()).findViewById(R.id.chapter_no_ll).getVisibility() == View.VISIBLE);
        assertEquals(0, none.getAdapter().getCount());
    }

    @Test
    public void aFontDownloadsToItsFileAndIsAnnounced() {
        // Registered on the shared default bus only for this test. The finally block unregisters
        // it, so a failing assertion does not leave it subscribed for later tests.
        FontListener listener = new FontListener();
        EventBus.getDefault().register(listener);
        try {
            // A path the stub does not serve. The event still arrives with done set but font null,
            // and no file exists at the target name.
            download("/font/none.otf", "font_song.ttf");
            until("failure", () -> listener.done);
            assertNull(listener.font);
            assertFalse(new File(AssetReader.getFilePath("font_song.ttf")).exists());

            // A served font ends with an event carrying its name and a non-empty file at the
            // target path.
            download("/font/hei.ttf", "font_hei.ttf");
            until("font", () -> "黑体".equals(listener.font));
            assertTrue(new File(AssetReader.getFilePath("font_hei.ttf")).length() > 0);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    // ---- helpers of this class ----

    public static class FontListener {
        /**
         * Written by the bus handler and read by the until conditions. font stays null for a
         * failed download, so only done tells a finished failure apart from no event at all.
         */
        String font;
        boolean done;

        @Subscribe
        public void on(FontDownloadFinishedEvent e) {
            font = e.font;
            done = true;
        }
    }

    /**
     * Runs the download service synchronously. The URL is the stub server's base address, read
     * from a system property, followed by the path; the service saves under the given file name.
     */
    private static void download(String path, String name) {
        Robolectric.buildIntentService(DownloadService.class, new Intent()
                .putExtra(DownloadService.DOWN_URL, System.getProperty(BookServerStub.HOST_PROPERTY) + path)
                .putExtra(DownloadService.FILE_NAME, name)).create().handleIntent();
    }

    /**
     * setup drives create, start and resume. The controller is recorded so closeScreens can
     * destroy the activity.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Opens the reader as the app's own starter asks for it, once its chapter is laid out. */
    private ActivityController<ReaderMainActivity> readerController(long book, long chapter, int progress, String file) {
        // A bare activity is the caller, so the reader's static starter builds its intent exactly
        // as the app does. That intent is then read back from the caller's started activities.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(from, book, chapter, progress, file);
        ActivityController<ReaderMainActivity> c = Robolectric.buildActivity(ReaderMainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        started.add(c);
        PageReaderView view = c.get().findViewById(R.id.reader_view);
        // Returns only once a current chapter exists and is laid out, so callers can read pages
        // and text at once.
        until("chapter laid out", () -> view.getCurrentChapter() != null && view.getCurrentChapter().isLaidOut());
        return c;
    }

    /** The chapter list of the local directory screen for a GBK text file. */
    private ListView localDirectory(String name, String text) throws java.io.IOException {
        File txt = new File(ReaderApplication.getInstance().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(txt)) {
            // GBK bytes, so the directory screen's chapter split is exercised on that encoding.
            out.write(text.getBytes("GBK"));
        }
        BookDirectoryLocalActivity dir = start(BookDirectoryLocalActivity.class, new Intent(ReaderApplication.getInstance(), BookDirectoryLocalActivity.class)
                .putExtra("bookid", 1L).putExtra("INTENT_FILEPATH", txt.getPath()));
        return dir.findViewById(R.id.chapter_lv);
    }

    private ReaderMainActivity reader(long book, long chapter, int progress, String file) {
        return readerController(book, chapter, progress, file).get();
    }

    private static String nextScreen(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started, otherwise the started class name. Each call takes
        // one intent off the shadow's queue.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The book end view, which the reader view draws rather than holds as a child. */
    private static View endView(PageReaderView view) {
        try {
            // Looked up on ReaderView and read from this view. A missing field surfaces as an
            // AssertionError that fails the test.
            java.lang.reflect.Field f = com.lordalio.module.read.view.ReaderView.class.getDeclaredField("bottomView");
            f.setAccessible(true);
            return (View) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the page, then taps the reader view where the target, drawn on it, shows. */
    private static void tapOn(PageReaderView view, View target) {
        // One draw into an offscreen bitmap, so the views the reader paints have sizes and
        // positions before they are read.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Starts at the target's centre and adds each ancestor's left and top up to the root.
        // Example: a 100x40 view at left 20 and top 60 inside a root at 0,0 gives the tap point
        // 70,80.
        int x = target.getWidth() / 2, y = target.getHeight() / 2;
        for (View v = target; v.getParent() instanceof View; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        tap(view, x, y);
    }

    private static void tap(View v, int x) {
        // A tap is a swipe with no horizontal travel, at mid height.
        swipe(v, x, x, v.getHeight() / 2);
    }

    private static void tap(View v, int x, int y) {
        swipe(v, x, x, y);
    }

    private static void swipe(View v, int fromX, int toX, int y) {
        // Down and up share one down time, and the up event comes 50 ms later. Both are sent
        // straight to the view, and settle runs afterwards so the page turn can finish before the
        // caller asserts.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
        settle();
    }

    /** The text laid out for a chapter. */
    private static String lines(Chapter chapter) {
        // Joins the blocks with no separator, so a contains check can match across the line breaks
        // of the layout.
        StringBuilder b = new StringBuilder();
        for (LineBlock block : chapter.getBlocks()) {
            b.append(block.getStr());
        }
        return b.toString();
    }

    private static BookShelfDao shelfDao() {
        // The book shelf table of the application's live DAO session, the same table the screens
        // read and write.
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }
}
