/*
 * Checks the store tab of MainActivity against BookServerStub: its server-given tabs and
 * hot-search text, and the featured feed's rows keyed by server type code. It also covers paging
 * the feed to its end and recovering after a failed pull, the tag pick, the horn notice, the
 * carousel, the category screens and the links that TypeParse routes. Each test reaches its screen
 * through storeTab, page and feed, then reads rows through the feed's RecyclerArrayAdapter.
 * Navigation is checked by reading the intents an activity started, and waits use until and settle
 * inherited from AppTest.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.common.typ.RankRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.stub.server.BookServerStub;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.BookClassifyActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MonthPaymentActivity;
import com.ixneren.reader.ui.activity.NoticeCenterActivity;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.fragment.BookRoomFragment;
import com.ixneren.reader.ui.fragment.BookShopFragment;
import com.ixneren.reader.ui.fragment.WellChosenFragment;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerViewDelegate;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The book-store tab, its featured feed, the categories and the deep links.
 */
public class StoreTest extends AppTest {

    @Test
    public void storeTabShowsServerTabsAndHotSearch() {
        BookShopFragment shop = storeTab();
        TabLayout tabs = shop.getView().findViewById(R.id.tabs);
        // The tab labels come from the server, so the tab count is awaited before reading them;
        // index 0 holds the feed and index 3 the category room.
        until("store tabs", () -> tabs.getTabCount() == 4);
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        assertEquals("分类", tabs.getTabAt(3).getText().toString());
        assertTrue(page(shop, 0) instanceof WellChosenFragment);
        assertTrue(page(shop, 3) instanceof BookRoomFragment);
        // The search box text can arrive after the tabs, hence a second wait.
        until("hot search", () -> "晚风与你".equals(((TextView) shop.getView().findViewById(R.id.tv_search)).getText().toString()));
    }

    @Test
    public void featuredFeedShowsEveryRowKindAndOpensBooks() {
        WellChosenFragment feed = feed(storeTab());
        RecyclerArrayAdapter<WellChosenData.WellChosenItem> rows = rows(feed);
        // layout always returns true; it sits in the condition only so the window is measured and
        // laid out on every poll.
        until("feed rows", () -> rows.getCount() >= 16 && layout(feed));
        // row throws when a type is absent, so this loop asserts that each of these 15 type codes
        // has at least one row.
        for (int type : new int[]{100, 153, 101, 102, 105, 107, 109, 106, 136, 108, 149, 150, 154, 158, 198}) {
            row(feed, type);
        }
        View grid = row(feed, 101);
        assertEquals("换一换", text(grid, R.id.tv_more));
        assertEquals("晚风与你", text(grid, R.id.tv_bookname1));
        // cl_book2 is the grid's second book; its click must start BookDetailActivity with 1002 as
        // a string id extra.
        grid.findViewById(R.id.cl_book2).performClick();
        assertEquals("1002", opened(feed.getActivity(), BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
        // Each row heading shows the name the adapter reads; the 107 row reads `name`, not `title`.
        for (int type : new int[]{101, 102, 105, 106, 136, 198}) {
            assertTrue("heading of " + type, text(row(feed, type), R.id.tv_title).length() > 0);
        }
        assertEquals("完本精选", text(row(feed, 107), R.id.tv_title));
        // The 107 row's tv_change leads to FinishedBooksActivity.
        row(feed, 107).findViewById(R.id.tv_change).performClick();
        opened(feed.getActivity(), FinishedBooksActivity.class);

        // The category bar: each entry opens the screen its target names.
        View bar = row(feed, 153);
        // entries and screens are parallel, so a click on entries[i] must start screens[i]. The
        // screen follows each entry's server target rather than its id name: ll_type is expected
        // to open RanklistActivity and ll_rank BookClassifyActivity.
        int[] entries = {R.id.ll_type, R.id.ll_rank, R.id.ll_free, R.id.ll_payment_month, R.id.ll_book};
        Class<?>[] screens = {RanklistActivity.class, BookClassifyActivity.class, TodayFreeActivity.class, TopicActivity.class, FinishedBooksActivity.class};
        for (int i = 0; i < entries.length; i++) {
            bar.findViewById(entries[i]).performClick();
            // opened throws away non-matching intents on its way to the match, so leftovers from
            // earlier clicks cannot satisfy a later check.
            opened(feed.getActivity(), screens[i]);
        }
    }

    @Test
    public void featuredFeedPagesAGridAndItsRowsOpenTheirTargets() {
        BookShopFragment shop = storeTab();
        WellChosenFragment feed = feed(shop);
        RecyclerArrayAdapter<WellChosenData.WellChosenItem> rows = rows(feed);
        until("feed rows", () -> rows.getCount() >= 16 && layout(feed));
        View four = row(feed, 136);
        assertEquals("晚风与你", text(four, R.id.tv_bookname1));
        // tv_change on the 136 row pages that grid in place: the first title changes from 晚风与你 to
        // 青石巷的雨 on the same view.
        four.findViewById(R.id.tv_change).performClick();
        assertEquals("青石巷的雨", text(four, R.id.tv_bookname1));

        row(feed, 108).findViewById(R.id.cl_book2).performClick();
        opened(feed.getActivity(), TopicActivity.class);
        row(feed, 198).findViewById(R.id.cl_book1).performClick();
        assertEquals("1004", opened(feed.getActivity(), BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
        row(feed, 158).findViewById(R.id.vertical_banner).performClick();
        opened(feed.getActivity(), NoticeCenterActivity.class);
        // The first image is the girls' page's, which a tap on it opens.
        View two = row(feed, 149);
        // Maps the row's view back to its adapter position to read the item behind it and check
        // its first entry's cover path.
        assertTrue(rows.getItem(list(feed).getChildAdapterPosition(two)).lists.get(0).cover.endsWith("/girls.png"));
        two.findViewById(R.id.iv_cover1).performClick();
        // The page switch is posted, so settle runs before the store pager is checked for index 2.
        settle();
        assertEquals(2, ((ViewPager) shop.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void featuredFeedLoadsMoreUntilEmptyAndAFailedPullLeavesRowsForTheNext() {
        WellChosenFragment feed = feed(storeTab());
        RecyclerArrayAdapter<WellChosenData.WellChosenItem> rows = rows(feed);
        // bottom scrolls to the last row on each poll, so the footer keeps asking for pages until
        // the server returns an empty one and the flag turns SHOW_NOMORE.
        until("end of the feed", () -> bottom(feed) && rows.getCount() >= 16
                && rows.getEventDelegate().getFooter().getFlag() == RecyclerViewDelegate.Footer.SHOW_NOMORE);
        // Row count at the end of the feed, compared after both the failed pull and the good one.
        int count = rows.getCount();
        String host = System.getProperty(BookServerStub.HOST_PROPERTY);
        // Rewriting the host property to loopback port 1 before onRefresh makes that refresh fail
        // to connect, and the footer is expected to show SHOW_ERROR while no rows are dropped.
        System.setProperty(BookServerStub.HOST_PROPERTY, "http://127.0.0.1:1");
        feed.onRefresh();
        until("the failed pull", () -> bottom(feed) && rows.getEventDelegate().getFooter().getFlag() == RecyclerViewDelegate.Footer.SHOW_ERROR);
        assertEquals(count, rows.getCount());
        // The saved host is put back before the next refresh, and the unchanged count shows the
        // good pull rebuilds the same rows.
        System.setProperty(BookServerStub.HOST_PROPERTY, host);
        feed.onRefresh();
        until("the feed again", () -> bottom(feed) && rows.getEventDelegate().getFooter().getFlag() == RecyclerViewDelegate.Footer.SHOW_NOMORE);
        assertEquals(count, rows.getCount());
    }

    @Test
    public void tagPickIsStoredForItsSexAndLoadsItsLabelPage() {
        WellChosenFragment feed = feed(storeTab());
        RecyclerArrayAdapter<WellChosenData.WellChosenItem> rows = rows(feed);
        // 7 rows are enough only if a 109 row is among them, since row(feed, 109) throws
        // otherwise.
        until("feed rows", () -> rows.getCount() >= 7 && layout(feed));
        View tags = row(feed, 109);
        assertEquals("我的个性化定制", ((TextView) tags.findViewById(R.id.tv_username)).getText().toString());
        // find throws unless some view shows 温情; the pick is then read back from PreferenceUtils
        // under the key BOOKSHOP_TAGS_TYPE0.
        find(tags, "温情").performClick();
        // The label page is appended as the last row, with type 1, once paging reaches its end.
        until("the label page", () -> bottom(feed) && rows.getItem(rows.getCount() - 1).type == 1
                && rows.getEventDelegate().getFooter().getFlag() == RecyclerViewDelegate.Footer.SHOW_NOMORE);
        assertEquals("温情", PreferenceUtils.getInstance().getString("BOOKSHOP_TAGS_TYPE0"));
        assertEquals(1001, rows.getItem(rows.getCount() - 1).lists.get(0).book_id);
        // A second pick replaces the label page with the books of both tags.
        int base = rows.getCount() - 1;
        find(row(feed, 109), "星际").performClick();
        until("the new label page", () -> bottom(feed) && rows.getCount() == base + 2);
        assertEquals(1002, rows.getItem(base).lists.get(0).book_id);
        assertEquals(1001, rows.getItem(base + 1).lists.get(0).book_id);
    }

    @Test
    public void hornFillsTheNoticeRowAfterTheFirstPageAndOpensItsTarget() {
        WellChosenFragment feed = feed(storeTab());
        RecyclerArrayAdapter<WellChosenData.WellChosenItem> rows = rows(feed);
        // The horn row is expected at index 2, just behind the first page's rows.
        until("the horn row", () -> rows.getCount() > 2 && rows.getItem(2).type == 159);
        View notice = row(feed, 159).findViewById(R.id.vertical_banner);
        // The vertical banner's first child holds the horn text.
        assertEquals("书友乙 送给《星海拾光》一个大喇叭", ((TextView) ((ViewGroup) notice).getChildAt(0)).getText().toString());
        notice.performClick();
        assertEquals("1002", opened(feed.getActivity(), BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
        // Swiped away and back in a pager, the feed builds its view again and polls the horn anew.
        feed.getFragmentManager().beginTransaction().detach(feed).commitNow();
        feed.getFragmentManager().beginTransaction().attach(feed).commitNow();
    }

    @Test
    public void carouselWithoutAnAdShowsTheBooks() {
        WellChosenFragment feed = feed(storeTab());
        RecyclerArrayAdapter<WellChosenData.WellChosenItem> rows = rows(feed);
        until("feed rows", () -> rows.getCount() >= 7 && layout(feed));
        // The banner's first child is taken as its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) row(feed, 100).findViewById(R.id.cus_banner)).getChildAt(0);
        settle();
        assertEquals(3, pager.getAdapter().getCount());
        // A fresh layout gives the pager its page children before the first page is clicked.
        layout(feed);
        pager.getChildAt(0).performClick();
        assertEquals("1004", opened(feed.getActivity(), BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
    }

    @Test
    public void categoryOverviewShowsGroupsAndOpensACategory() {
        BookRoomFragment room = (BookRoomFragment) page(storeTab(), 3);
        RecyclerView list = room.getView().findViewById(R.id.recyclerview);
        // Category rows arrive from the server, so the wait needs an adapter and at least one
        // laid-out child.
        until("categories", () -> list.getAdapter() != null && layout(room) && list.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        // Only rows that have a browse_text view are group headings; category rows lack it and are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.browse_text);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        assertEquals(java.util.Arrays.asList("女生分类", "个性定制", "出版分类", "男生分类"), titles);
        // Child 1 is the first category under the first heading. Its click must pass "4" as a
        // string id and 3 as the int index extra.
        assertEquals("古代言情", text(list.getChildAt(1), R.id.tv_type));
        list.getChildAt(1).performClick();
        Intent intent = opened(room.getActivity(), BookRoomTwoLevelActivity.class);
        assertEquals("4", intent.getStringExtra(BookRoomTwoLevelActivity.INTENT_ID));
        assertEquals(3, intent.getIntExtra(BookRoomTwoLevelActivity.INTENT_INDEX, 0));
        // With a book total of 0 there is no heading row, and the first row is the first category.
        CategoryList none = new BookApi(new BookApiModule().provideOkHttpClient()).getCategoryList().toBlocking().first();
        none.total_book = 0;
        room.showBookRoomList(none);
        layout(room);
        // With a total of 0, the first visible row must show the first child of the first group.
        assertEquals(none.data.get(0).child_node.get(0).name, text(list.getChildAt(0), R.id.tv_type));
    }

    @Test
    public void categoryBookListFiltersPagesAndFallsBackToTheAsset() {
        // Two second-level children, 11 and 12, which the filter menu then offers as choices.
        List<CategoryList.CategoryTwoLevel> children = new ArrayList<>();
        for (String[] child : new String[][]{{"11", "都市"}, {"12", "职场"}}) {
            CategoryList.CategoryTwoLevel level = new CategoryList.CategoryTwoLevel();
            level.id = Integer.parseInt(child[0]);
            level.name = child[1];
            children.add(level);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivity on a bare host only queues the intent; the next line takes it off the
        // queue and builds the screen from it.
        BookRoomTwoLevelActivity.startActivity(host, "1", "都市生活", 2, children);
        BookRoomTwoLevelActivity books = Robolectric.buildActivity(BookRoomTwoLevelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) books.findViewById(R.id.recyclerview)).getRecyclerView().getAdapter();
        // Two books with no filter, and a footer at SHOW_NOMORE, mean the first load has finished
        // paging.
        until("the category's books", () -> layout(books) && rows.getCount() == 2
                && rows.getEventDelegate().getFooter().getFlag() == RecyclerViewDelegate.Footer.SHOW_NOMORE);
        View menu = books.getWindow().getDecorView();
        // Opens the filter menu, picks 职场 and confirms; the list must then reload to a single
        // book.
        find(menu, "筛选").performClick();
        find(menu, "职场").performClick();
        find(menu, "确定").performClick();
        until("the filtered books", () -> layout(books) && rows.getCount() == 1);
        assertEquals("铁轨尽头", ((CategoryBookList.CategoryBook) rows.getItem(0)).book_name);

        // A publishing category: its filter has no status section.
        BookRoomTwoLevelActivity.startActivity(host, "6", "出版文学", 1, new ArrayList<CategoryList.CategoryTwoLevel>());
        BookRoomTwoLevelActivity publish = Robolectric.buildActivity(BookRoomTwoLevelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerArrayAdapter<?> published = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) publish.findViewById(R.id.recyclerview)).getRecyclerView().getAdapter();
        until("the published books", () -> published.getCount() == 1);
        // search returns null instead of throwing, so this asserts that 连载 is absent from the
        // publishing filter.
        assertNull(search(publish.getWindow().getDecorView(), "连载"));

        // The link carries only id 4, so the activity must find the name 古代言情 itself, as the wait
        // below checks.
        TypeParse.parseTarget(host, "kpath://category/4");
        BookRoomTwoLevelActivity linked = Robolectric.buildActivity(BookRoomTwoLevelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        until("the asset's category", () -> "古代言情".equals(((TextView) linked.findViewById(R.id.tv_title)).getText().toString()));
        RecyclerArrayAdapter<?> linkedBooks = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) linked.findViewById(R.id.recyclerview)).getRecyclerView().getAdapter();
        until("the linked category's books", () -> layout(linked) && linkedBooks.getCount() == 2);
        find(linked.getWindow().getDecorView(), "筛选").performClick();
        // find throws when 宫廷 is missing, so this asserts the opened filter offers it.
        find(linked.getWindow().getDecorView(), "宫廷");
    }

    @Test
    public void deepLinkOfEachRouterOpensItsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each row holds the link, the expected screen, the extra key or null, and the expected
        // extra value. The h5 and tag forms carry percent-encoded values that must arrive decoded.
        Object[][] links = {
                {"http://h5.reader.example/a", WebViewActivity.class, WebViewActivity.INTENT_ID, "http://h5.reader.example/a"},
                {"kpath://h5/http%3A%2F%2Fh5.reader.example%2Fb", WebViewActivity.class, WebViewActivity.INTENT_ID, "http://h5.reader.example/b"},
                {"kpath://book/1002", BookDetailActivity.class, BookDetailActivity.INTENT_ID, "1002"},
                {"kpath://rank/2/3", RanklistActivity.class, RanklistActivity.SITE, 3},
                {"kpath://singlesale", FinishedBooksActivity.class, null, null},
                {"kpath://topic/1", TopicActivity.class, null, null},
                {"kpath://category", BookClassifyActivity.class, null, null},
                {"kpath://category/12", BookRoomTwoLevelActivity.class, BookRoomTwoLevelActivity.INTENT_ID, "12"},
                {"kpath://free/2", TodayFreeActivity.class, TodayFreeActivity.SITE, 2},
                {"kpath://author/501", AuthorPageActivity.class, AuthorPageActivity.INTENT_UID, "501"},
                {"kpath://balance", RechargeActivity.class, null, null},
                {"kpath://baoyuebs", MonthPaymentActivity.class, null, null},
                {"typ://activity/5", ActivityCenterActivity.class, null, null},
                {"typ://tag/%E9%83%BD%E5%B8%82", SearchActivity.class, SearchActivity.INTENT_QUERY, "都市"},
                {"kpath://jump/noticelist", NoticeCenterActivity.class, null, null},
        };
        // Each link is routed on its own and its intent is taken off the queue before the next
        // one.
        for (Object[] link : links) {
            TypeParse.parseTarget(activity, (String) link[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // intent is null when nothing was started; the link is passed as the message so a
            // failure names it.
            assertEquals((String) link[0], ((Class<?>) link[1]).getName(), intent == null ? null : intent.getComponent().getClassName());
            if (link[2] != null) {
                // Values are compared as Objects, so rank and free must hold an Integer extra
                // while the others hold Strings.
                assertEquals((String) link[0], link[3], intent.getExtras().get((String) link[2]));
            }
        }
        // An unknown path and an empty link must both start nothing.
        TypeParse.parseTarget(activity, "kpath://nowhere/1");
        TypeParse.parseTarget(activity, "");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With 2 as the count, only the first two number segments come back, so the trailing 4 is
        // dropped.
        assertArrayEquals(new String[]{"2", "3"}, new RankRouter().getUriNumberParams("kpath://rank/2/3/4", 2));
    }

    /**
     * Builds a fresh MainActivity, clicks the store button and settles, then returns the
     * BookShopFragment among the manager's fragments; it throws if there is none.
     */
    private BookShopFragment storeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_bookshop).performClick();
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookShopFragment) {
                return (BookShopFragment) fragment;
            }
        }
        throw new AssertionError("no store tab");
    }

    private static Fragment page(BookShopFragment shop, int index) {
        ViewPager pager = shop.getView().findViewById(R.id.viewpager);
        // Waits until the adapter has more than index pages, then asks the adapter for that item.
        until("store page " + index, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static WellChosenFragment feed(BookShopFragment shop) {
        WellChosenFragment feed = (WellChosenFragment) page(shop, 0);
        // The feed's view is built later than the fragment itself, so its presence is awaited.
        until("feed view", () -> feed.getView() != null);
        return feed;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerArrayAdapter<WellChosenData.WellChosenItem> rows(Fragment fragment) {
        return (RecyclerArrayAdapter<WellChosenData.WellChosenItem>) list(fragment).getAdapter();
    }

    private static RecyclerView list(Fragment fragment) {
        return ((EasyRecyclerView) fragment.getView().findViewById(R.id.recyclerview)).getRecyclerView();
    }

    /** The view of the feed's first row of this server type, scrolled into view. */
    private static View row(Fragment feed, int type) {
        RecyclerArrayAdapter<WellChosenData.WellChosenItem> rows = rows(feed);
        // Linear scan for the first item of this type. Scrolling and then laying out binds a
        // holder for position i; without that, findViewHolderForAdapterPosition can return null.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i).type == type) {
                list(feed).scrollToPosition(i);
                layout(feed);
                return list(feed).findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** Scrolls the list to its end, where its footer asks for the next page. */
    private static boolean bottom(Fragment fragment) {
        // Returns the layout result, which is always true, so it can sit inside until conditions.
        list(fragment).scrollToPosition(list(fragment).getAdapter().getItemCount() - 1);
        return layout(fragment);
    }

    private static boolean layout(Fragment fragment) {
        return layout(fragment.getActivity());
    }

    private static boolean layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A tall 480x2400 window binds many rows per layout pass, far more than an 800-pixel
        // screen would.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        return true;
    }

    /** The view under root that shows this text. */
    private static TextView find(View root, String text) {
        TextView found = search(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    /**
     * Depth-first exact text match, checking a view before its children; it returns null when
     * nothing matches.
     */
    private static TextView search(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = search(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Throws if the id is absent or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen of this class that the activity started, skipping others (such as tab popups). */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent;
        // Consumes intents as it goes; skipped ones are discarded and a later call will not see
        // them.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }
}
