/*
 * Robolectric tests that drive the discover tab, the ranking overview and lists, the today-free
 * screen and the tag chip against the stub book server. Each test taps views and checks which
 * activity the tap starts and with which extras. discoverTab, bookNames and recycler find the
 * views to drive. The conditions given to until fold layout() in, so the screen is measured and
 * laid out before child views are checked. opened consumes the queue of started intents, so each
 * check sees only starts made after the previous check.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.stub.server.BookServerStub;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.fragment.DiscoverFragment;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerViewDelegate;
import com.lordalio.module.discover.category.view.BookTagView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab, the ranking overview and lists, today-free and the book tag chip.
 */
public class DiscoverTest extends AppTest {

    @Test
    public void discoverTabBannerOpensBookAndTilesOpenTheirScreens() {
        View tab = discoverTab();
        Activity main = (Activity) tab.getContext();
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        // layout() always returns true; it sits here so the pager creates its page views before
        // the child count is checked.
        until("banner pages", () -> pager.getAdapter().getCount() == 3 && layout(main) && pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        // The first banner page carries book id 1004.
        assertEquals("1004", opened(main, BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));

        // tiles and screens are parallel arrays: a tap on tiles[i] must start screens[i]. The last
        // two tiles both start WebViewActivity.
        int[] tiles = {R.id.rl_ranking, R.id.rl_topic, R.id.rl_free, R.id.rl_single_sale, R.id.rl_activity, R.id.rl_forum, R.id.rl_gamecenter};
        Class<?>[] screens = {RanklistTop3Activity.class, TopicActivity.class, TodayFreeActivity.class, FinishedBooksActivity.class,
                ActivityCenterActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tab.findViewById(tiles[i]).performClick();
            // Each call consumes the intents it reads, so the next iteration checks only the next
            // tap's start.
            opened(main, screens[i]);
        }
        ((Toolbar) tab.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        opened(main, SearchActivity.class);
    }

    @Test
    public void discoverPullReloadsAfterAFailedLoadAndFlowZoneAsksForLogin() {
        // The host is saved, then pointed at port 1 on loopback so the first load fails and the
        // banner gets no adapter.
        String host = System.getProperty(BookServerStub.HOST_PROPERTY);
        System.setProperty(BookServerStub.HOST_PROPERTY, "http://127.0.0.1:1");
        View tab = discoverTab();
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(null, pager.getAdapter());
        // The host must be restored before the refresh below, or the reload would fail too.
        System.setProperty(BookServerStub.HOST_PROPERTY, host);
        SwipeRefreshLayout refresh = tab.findViewById(R.id.swiperefreshlayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        until("banner pages after the pull", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);

        // This tile must start LoginActivity.
        tab.findViewById(R.id.rl_meizu).performClick();
        opened((Activity) tab.getContext(), LoginActivity.class);
    }

    @Test
    public void rankingOverviewShowsTopThreeAndOpensRankingOrPublishList() {
        // setup() takes the activity through create, start and resume.
        RanklistTop3Activity top3 = Robolectric.buildActivity(RanklistTop3Activity.class).setup().get();
        RecyclerView list = top3.findViewById(R.id.recyclerview);
        // Position 6 must be bound, because its row is tapped below.
        until("rankings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8 && layout(top3)
                && list.findViewHolderForAdapterPosition(6) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row's first title is book 1004's name from BOOKS.
        assertEquals("晚风与你", ((TextView) first.findViewById(R.id.book1_title)).getText().toString());
        first.performClick();
        // Tapping the first row starts RanklistActivity with id 1 and site 3.
        Intent rank = opened(top3, RanklistActivity.class);
        assertEquals(1, rank.getIntExtra(RanklistActivity.INTENT_ID, 0));
        assertEquals(3, rank.getIntExtra(RanklistActivity.SITE, 0));
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        // The row at position 6 starts PublishRanklistActivity with id 7.
        assertEquals(7, opened(top3, PublishRanklistActivity.class).getIntExtra(PublishRanklistActivity.INTENT_ID, 0));
    }

    @Test
    public void rankingListOpensOnItsSiteSwitchesTabPagesAndOpensBook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RanklistActivity.class)
                .putExtra(RanklistActivity.INTENT_ID, 1).putExtra(RanklistActivity.SITE, 3);
        RanklistActivity rank = Robolectric.buildActivity(RanklistActivity.class, intent).setup().get();
        ViewPager pager = rank.findViewById(R.id.viewPager);
        // With site 3 in the intent, the list opens on page 1, whose books are 1004, 1003 and 1007
        // in that order.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(names(1004, 1003, 1007), bookNames(rank, 1));

        ((TabLayout) rank.findViewById(R.id.tabs)).getTabAt(0).select();
        // Selecting tab 0 also moves the pager to page 0.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(names(1002, 1006, 1001, 1008), bookNames(rank, 0));
        // The first page is shorter than a page: the next one is asked for, comes back empty and ends the list.
        RecyclerArrayAdapter<?> adapter = adapter(rank, 0);
        until("end of the list", () -> layout(rank) && adapter.getEventDelegate().getFooter().getFlag() == RecyclerViewDelegate.Footer.SHOW_NOMORE);
        // Still four, so the empty next page added nothing.
        assertEquals(4, adapter.getCount());

        // Position 1 on page 0 is book 1006, the second entry of the list above.
        recycler(rank, 0).getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1006", opened(rank, BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
    }

    @Test
    public void rankingListWithoutSiteShowsFirstTabAndPublishListShowsPublishedBooks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RanklistActivity.class).putExtra(RanklistActivity.INTENT_ID, 4);
        RanklistActivity rank = Robolectric.buildActivity(RanklistActivity.class, intent).setup().get();
        // Without a site extra the pager stays on page 0; for id 4 that page holds only book 1006.
        assertEquals(0, ((ViewPager) rank.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(names(1006), bookNames(rank, 0));

        intent = new Intent(RuntimeEnvironment.getApplication(), PublishRanklistActivity.class).putExtra(PublishRanklistActivity.INTENT_ID, 7);
        PublishRanklistActivity publish = Robolectric.buildActivity(PublishRanklistActivity.class, intent).setup().get();
        // The publish list for id 7 holds only book 1005.
        assertEquals(names(1005), bookNames(publish, 0));
    }

    @Test
    public void todayFreeSwitchesTabAndEachTapOpensBook() {
        TodayFreeActivity free = Robolectric.buildActivity(TodayFreeActivity.class).setup().get();
        // The screen first shows the girls' list, and its first book name is book 1004's.
        until("the girls' free books", () -> layout(free) && "晚风与你".equals(text(free, R.id.tv_bookname1)));
        assertEquals("女生限免", text(free, R.id.tv_second_title));
        EasyRecyclerView list = free.findViewById(R.id.recyclerview);
        assertEquals(4, ((RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount());

        // Feeds the screen a parsed result whose only entry has type 3 and an empty list. The
        // checks below show that the banner and second block stay visible after the tab switch.
        free.showTodayFree(new Gson().fromJson("{\"data\":[{\"type\":3,\"lists\":[]}]}", TodayFreeResult.class));
        ((ViewGroup) free.findViewById(R.id.childview)).getChildAt(1).performClick();
        until("the boys' free books", () -> "星海拾光".equals(text(free, R.id.tv_bookname1)));
        assertEquals(View.VISIBLE, free.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(R.id.ll_second).getVisibility());
        assertEquals("男生限免", text(free, R.id.tv_second_title));

        // The second cover in the second block opens book 1006.
        free.findViewById(R.id.iv_book2).performClick();
        assertEquals("1006", opened(free, BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
        // Lays the screen out again so the list rows exist after the switch.
        layout(free);
        list.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 of the boys' list is book 1002.
        assertEquals("1002", opened(free, BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
    }

    @Test
    public void bookTagViewTakesItsStyleFromTheIndexAndItsSizeFromTheMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same tag text is built in two modes with two indexes. Mode sets the text size: 12sp
        // for middle and 10sp for small. The index picks the background shape.
        BookTagView middle = new BookTagView(activity, "都市", BookTagView.MODE_MIDDLE, 4);
        BookTagView small = new BookTagView(activity, "都市", BookTagView.MODE_SMALL, 2);
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(12 * sp, middle.getTextSize(), 0.01);
        assertEquals(10 * sp, small.getTextSize(), 0.01);
        // Margins are compared as raw pixels: a left margin of 10 on the middle chip and a right
        // margin of 20 on the small one.
        assertEquals(10, ((LinearLayout.LayoutParams) middle.getLayoutParams()).leftMargin);
        assertEquals(20, ((LinearLayout.LayoutParams) small.getLayoutParams()).rightMargin);
        // Index 4 must take the solid colour of shape_2, and index 2 that of shape_3.
        assertEquals(color(activity, R.drawable.hotauthor_tagsettings_shape_2), ((GradientDrawable) middle.getBackground()).getColor().getDefaultColor());
        assertEquals(color(activity, R.drawable.hotauthor_tagsettings_shape_3), ((GradientDrawable) small.getBackground()).getColor().getDefaultColor());
    }

    /**
     * Reads the solid colour of a drawable resource; the cast requires it to be a
     * GradientDrawable.
     */
    private static int color(Activity activity, int drawable) {
        return ((GradientDrawable) activity.getDrawable(drawable)).getColor().getDefaultColor();
    }

    /** The discover tab's view, opened from the main screen. */
    private static View discoverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tap alone is not enough: settle() runs before the fragments are read. If no
        // DiscoverFragment exists, an AssertionError is thrown.
        main.findViewById(R.id.rb_discover).performClick();
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no discover tab");
    }

    /** The book names of page i of the activity's ranking pages, once loaded. */
    private static List<String> bookNames(Activity activity, int page) {
        RecyclerArrayAdapter<?> adapter = adapter(activity, page);
        // Waits until the page has at least one item. It then casts each item to RankingList.Book
        // and keeps adapter order.
        until("ranking page " + page, () -> layout(activity) && adapter.getCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object book : adapter.getAllData()) {
            names.add(((com.ixneren.reader.model.RankingList.Book) book).book_name);
        }
        return names;
    }

    private static EasyRecyclerView recycler(Activity activity, int page) {
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager();
        // A FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
        // id>:<position>".
        Fragment fragment = fragments.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
        // When no fragment has that tag, the first fragment in the manager is used and page is
        // ignored, as for the publish list.
        return (fragment != null ? fragment : fragments.getFragments().get(0)).getView().findViewById(R.id.recyclerview);
    }

    private static RecyclerArrayAdapter<?> adapter(Activity activity, int page) {
        return (RecyclerArrayAdapter<?>) recycler(activity, page).getRecyclerView().getAdapter();
    }

    /**
     * Indexed by id minus 1001, so only ids 1001 to 1008 are valid. For example, names(1004) reads
     * BOOKS[3][1], 晚风与你.
     */
    private static final String[][] BOOKS = {{"1001", "青石巷的雨"}, {"1002", "星海拾光"}, {"1003", "长安小食记"}, {"1004", "晚风与你"},
            {"1005", "山海旧梦"}, {"1006", "雾城侦探社"}, {"1007", "竹林茶话"}, {"1008", "铁轨尽头"}};

    private static List<String> names(int... ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            // An id outside 1001 to 1008 throws ArrayIndexOutOfBoundsException.
            names.add(BOOKS[id - 1001][1]);
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the decor view at exactly 480 by 2400 pixels and lays it out, so RecyclerView
        // and ViewPager create their children. It always returns true so it can sit inside &&
        // conditions.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        return true;
    }

    /** The next screen of this class that the activity started, skipping others (such as tab popups). */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent;
        // Started intents are read in order. Non-matching ones are discarded and lost to later
        // calls; an empty queue ends in an AssertionError.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }
}
