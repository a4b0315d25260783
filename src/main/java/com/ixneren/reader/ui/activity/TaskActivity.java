/*
 * Screen with three pages in a ViewPager, holding TaskDailyFragment, TaskWeekFragment and
 * TaskAchievementFragment. Three tab labels switch pages when clicked and show the selected page.
 * An indicator bar one third of the screen wide slides under them as the pager scrolls.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.fragment.TaskAchievementFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;
import com.ixneren.reader.ui.fragment.TaskWeekFragment;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.DensityUtils;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.ScreenUtils;
import com.toptechs.libaction.a.a;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity {

    @Bind(R.id.task_day_tv)
    TextView taskDayTv;
    @Bind(R.id.task_week_tv)
    TextView taskWeekTv;
    @Bind(R.id.task_grow_tv)
    TextView taskGrowTv;
    @Bind(R.id.title_index_view)
    View titleIndexView;
    @Bind(R.id.task_vp)
    ViewPager viewPager;

    private List<BaseFragment> fragmentList = new ArrayList<>();

    public static void start(Context context) {
        // LoginCheckUtils.checkLogin receives an a whose call builds and starts the Intent, so
        // checkLogin decides whether and when the screen opens.
        LoginCheckUtils.checkLogin(context, new a() {
            @Override
            public void call() {
                Intent intent = new Intent(context, TaskActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("任务中心");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        // List order 0, 1, 2 must match the tab positions used in onPageSelected and
        // onViewClicked.
        TaskDailyFragment taskDailyFragment = TaskDailyFragment.newInstance();
        fragmentList.add(taskDailyFragment);
        TaskWeekFragment taskWeekFragment = TaskWeekFragment.newInstance();
        fragmentList.add(taskWeekFragment);
        TaskAchievementFragment taskAchievementFragment = TaskAchievementFragment.newInstance();
        fragmentList.add(taskAchievementFragment);
        // With only three pages, a limit of 3 keeps every page within range of any current page,
        // so none is torn down while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances instead of creating fragments on demand.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffsetPixels > 0) {
                    // The indicator moves one third as fast as the page content. Example: with a
                    // 360 px indicator at position 1 and 300 px of offset, the translation is 360
                    // + 100 = 460 px.
                    titleIndexView.setTranslationX(titleIndexView.getWidth() * position + positionOffsetPixels / 3f);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one label is selected for each page index.
                taskDayTv.setSelected(position == 0);
                taskWeekTv.setSelected(position == 1);
                taskGrowTv.setSelected(position == 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Indicator width is a third of the screen width, one per tab, and its height is 1 dp.
        titleIndexView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 3,
                DensityUtils.dip2px(this, 1.0f)));
        // Page 0 is marked by hand because onPageSelected is not called for the initial page.
        taskDayTv.setSelected(true);
    }

    @OnClick({R.id.task_day_tv, R.id.task_grow_tv, R.id.task_week_tv})
    public void onViewClicked(View view) {
        // Each tab logs a ButtonClick event and then moves the pager. The label selection follows
        // through onPageSelected.
        switch (view.getId()) {
            case R.id.task_day_tv:
                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "每日任务"));
                viewPager.setCurrentItem(0);
                break;
            case R.id.task_week_tv:
                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "每周任务"));
                viewPager.setCurrentItem(1);
                break;
            case R.id.task_grow_tv:
                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "成就任务"));
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
