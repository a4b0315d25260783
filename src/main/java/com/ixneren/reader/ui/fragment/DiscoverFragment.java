/*
 * Shows the discover screen: a banner carousel of books plus a set of entry tiles, each of which
 * opens another screen or a web page. configViews sets up the toolbar, pull-to-refresh and click
 * handlers, attaches the presenter and starts the first fetch. The presenter answers through
 * showDiscoverDetails, showError and complete. The last response is kept in discoverData, which
 * both the refresh listener and the flow tile's click handler read. onResume re-applies the status
 * bar style and the activity tile's visibility each time the fragment comes back to the front.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.DiscoverBanner;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.DiscoverImageHolderView;
import com.ixneren.reader.ui.contract.DiscoverContract;
import com.ixneren.reader.ui.presenter.DiscoverPresenter;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.AppStateUtils;
import com.ixneren.reader.utils.DeviceUtils;
import com.ixneren.reader.utils.DeviceUtils2;
import com.ixneren.reader.utils.ChannelUtils;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.utils.StatusBarUtils;
import com.ixneren.reader.utils.ToolbarUtils;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.view.CustomBanner;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jude.fitsystemwindowlayout.a;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

public class DiscoverFragment extends BaseFragment implements DiscoverContract.View {
    public static final String TAG = DiscoverFragment.class.getSimpleName();
    @Inject
    DiscoverPresenter presenter;
    @Bind(R.id.banner)
    CustomBanner banner;


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.rl_ranking)
    RelativeLayout rl_ranking;
    @Bind(R.id.rl_topic)
    View rl_topic;
    @Bind(R.id.rl_free)
    View rl_free;
    @Bind(R.id.rl_single_sale)
    View rl_single_sale;
    @Bind(R.id.rl_forum)
    View rl_forum;
    @Bind(R.id.rl_gamecenter)
    View rl_gamecenter;
    @Bind(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rl_activity)
    View rl_activity;
    @Bind(R.id.rl_meizu)
    View rl_meizu;
    @Bind(R.id.tv_liuliang)
    TextView tv_liuliang;
    /**
     * Last response passed to showDiscoverDetails, or null before the first one arrives; it is
     * stored even when its inner data is null.
     */
    private DiscoverData discoverData;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discover_main;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        mCommonToolbar.inflateMenu(R.menu.well_chosen);
        mCommonToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_search:
                        SearchActivity.startActivity(mContext, "");
                        break;
                }
                // Returning false reports the item as not consumed; the search screen is still
                // started before this.
                return false;
            }
        });
        // The toolbar gets a top margin equal to the status bar height so it sits below the status
        // bar rather than under it.
        int statusBarHeight = a.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCommonToolbar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        // The view must be attached before presenter.getDiscover() runs further down, so that the
        // presenter's callbacks reach this fragment.
        presenter.attachView(this);

        mCommonToolbar.setTitle("");

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refetch happens only when no non-empty banner list is held yet. Once a list is
                // loaded, the gesture makes no request: the spinner just shows for 2 seconds and
                // is then switched off.
                if (discoverData == null || discoverData.data == null || discoverData.data.lists == null || discoverData.data.lists.size() <= 0) {
                    presenter.getDiscover();
                } else {
                    swiperefreshlayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }, 2000); // 延时2000毫秒
                }
            }
        });

        // Every tile uses throttleFirst(500 ms): the first tap in a 500 ms window passes and later
        // taps in that window are dropped, so a quick double tap opens a single screen.
        RxView.clicks(rl_ranking).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("faxian", "paihangbang"));
                startActivity(new Intent(mContext, RanklistTop3Activity.class));
            }
        });
        RxView.clicks(rl_topic).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("发现", "小编私藏"));
                TopicActivity.startActivity(mContext);
            }
        });
        RxView.clicks(rl_free).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("发现", "今日免费"));
                TodayFreeActivity.startActivity(mContext);
            }
        });
        RxView.clicks(rl_single_sale).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("发现", "单本特卖"));
                FinishedBooksActivity.startActivity(mContext);
            }
        });
        RxView.clicks(rl_activity).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("发现", "活动中心"));
                ActivityCenterActivity.start(mContext);
            }
        });
        RxView.clicks(rl_meizu).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The web page is opened only from inside the callback handed to
                // LoginCheckUtils.checkLogin, not directly from the tap.
                LoginCheckUtils.checkLogin(mContext, new com.toptechs.libaction.a.a() {
                    @Override
                    public void call() {
                        // By default the fixed page gets device_flag and uid as its query. When
                        // the response enables the flow area, its URL replaces that page and the
                        // same two parameters are appended. The separator depends on whether the
                        // URL already has a query: "x/y" becomes "x/y?device_flag=…", while
                        // "x/y?a=1" becomes "x/y?a=1&device_flag=…".
                        String url = "http://h5.reader.example/subject/new_user_libao.html?device_flag=" + DeviceUtils2.getDeviceFlag(ReaderApplication.getInstance()) + "&uid=" + UserManager.getInstance().getAccount().data.uid;
                        if (discoverData.data != null && discoverData.data.flow != null && discoverData.data.flow.is_flow) {
                            url = discoverData.data.flow.url;
                            if (url.contains("?")) {
                                url += "&";
                            } else {
                                url += "?";
                            }
                            url += "device_flag=" + DeviceUtils2.getDeviceFlag(ReaderApplication.getInstance()) + "&uid=" + UserManager.getInstance().getAccount().data.uid;
                        }

                        WebViewActivity.startActivity(mContext, url);
                    }
                });
            }
        });
        RxView.clicks(rl_forum).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Unlike the other tiles, this one records no analytics event before opening its
                // page.
                WebViewActivity.startActivity(mContext, "http://bbs.reader.example/portal.php?hmsr=androidapp");
            }
        });
        RxView.clicks(rl_gamecenter).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("发现", "游戏中心"));
                WebViewActivity.startActivity(mContext, "http://games.reader.example/jump/vfcwp49");
            }
        });

        // Sizes the banner before any data arrives, so the layout does not jump when the pages are
        // filled in.
        load();

        //特定渠道隐藏游戏中心
        String channel = ChannelUtils.getChannel(ReaderApplication.getInstance());
        // Only this exact channel value hides the game center tile. The tile's click subscription
        // stays in place but cannot be tapped while the tile is gone.
        if ("17Khwyysd".equals(channel)) {
            rl_gamecenter.setVisibility(View.GONE);
        }
        // Starts the first fetch; the result comes back through showDiscoverDetails, showError or
        // complete.
        presenter.getDiscover();

        ToolbarUtils.adjustToolbar(toolbar);
    }

    private void load() {
        // Scales a 190-unit height drawn for a 720-wide screen to the real screen width. For
        // example, width 1080 gives 1080 / 720.0 = 1.5, and 1.5 × 190 = 285, which becomes the
        // minimum height.
        float realHeight = (float) (ScreenUtils.getScreenWidth(mContext) / 720.0) * 190f;
        int minHeight = (int) realHeight;
        banner.setMinimumHeight(minHeight);
    }

    @Override
    public void showDiscoverDetails(final DiscoverData data) {
        // Stored before any early return so the refresh listener and the flow tile always see the
        // latest response.
        discoverData = data;
        //流量专区文字显示;
        if (data.data != null && data.data.flow != null) {
            // The flow tile is only ever made visible here. A later response with is_flow false
            // leaves it in whatever state it already has.
            if (data.data.flow.is_flow) {
                rl_meizu.setVisibility(View.VISIBLE);
                tv_liuliang.setText(data.data.flow.name);
            }
        }
        // Without inner data there is no list, so the banner keeps its previous pages.
        if (data.data == null) return;
        banner.setPages
                (
                        new CBViewHolderCreator<DiscoverImageHolderView>() {
                            @Override
                            public DiscoverImageHolderView createHolder() {
                                return new DiscoverImageHolderView();
                            }
                        }, data.data.lists)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // The analytics label is 1-based: the first page (pos 0) is reported as
                        // "lunbo1".
                        AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("faxian", "lunbo" + (pos + 1)));
                        DiscoverBanner banner = data.data.lists.get(pos);
                        // The book id is turned into a string by concatenating it with an empty
                        // string; the final argument is the fixed value 1.
                        BookDetailActivity.startActivity(mContext, banner.book_id + "", banner.book_name, 1);
                    }
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicator
                        (new int[]{
                                R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        // The spinner is switched on here; complete() and showError() are the calls that switch it
        // off.
        swiperefreshlayout.setRefreshing(true);
    }

    @Override
    public void showError(Exception e) {
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void complete() {
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's link to this view once the fragment is destroyed.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the style is re-applied after another screen has changed it.
        // Custom status bar ROMs use StatusBarUtils. Other systems get dark status bar icons, with
        // the layout drawn under the status bar.
        if (DeviceUtils.isCustomStatusBarRom()) {
            StatusBarUtils.setDarkMode(getActivity(), true);
        } else {
        /** 沉浸式状态栏 **/
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        //判断是否显示活动中心
        if ((AppStateUtils.isLoginRequiredForActivity() && !UserManager.getInstance().isLogined()) || AppStateUtils.isActivityHidden()) {
            rl_activity.setVisibility(View.GONE);
        } else {
            rl_activity.setVisibility(View.VISIBLE);
        }
    }
}
