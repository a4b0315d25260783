package com.ixneren.reader;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.view.CustomBanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class DiscoverTest extends AppTest {

    @Test
    public void discoverTabBannerOpensBookAndTilesOpenTheirScreens() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_discover).performClick();
        settle();
        final CustomBanner banner = (CustomBanner) main.findViewById(R.id.banner);
        until("banner pages", () -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);
        layout(main);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("1004", opened(main, BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));

        main.findViewById(R.id.rl_ranking).performClick();
        opened(main, RanklistTop3Activity.class);
        main.findViewById(R.id.rl_topic).performClick();
        opened(main, TopicActivity.class);
        main.findViewById(R.id.rl_free).performClick();
        opened(main, TodayFreeActivity.class);
        main.findViewById(R.id.rl_forum).performClick();
        assertEquals("http://bbs.reader.example/portal.php?hmsr=androidapp",
                opened(main, WebViewActivity.class).getStringExtra(WebViewActivity.INTENT_ID));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        opened(main, SearchActivity.class);
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The next screen the activity started of this class, skipping others (such as tab popups). */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }
}
