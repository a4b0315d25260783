/*
 * Shows the weekly task list and lets the user claim rewards. Each refresh asks TaskPresenter for
 * "week" data, and showTaskData builds six TaskItemData rows in the fixed taskFields order, copies
 * in the server titles, states and texts, raises states from local progress, then reorders the
 * rows for the adapter. Tapping a row in state "1" requests its reward, and a successful award
 * refreshes the list again. Tapping a row in state "0" navigates to where the task is done. The
 * week seen at the last load is kept so that claims made after the week changes are refused.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.TaskAdapter;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.ixneren.reader.utils.ReadTimeUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.DateUtils2;
import com.ixneren.reader.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskWeekFragment extends BaseRVFragment<TaskPresenter, TaskItemData> implements TaskAdapter.OnTaskClickListener, TaskContract.View {

    public static final String SHARE_BOOK = "shareBook";
    public static final String READ_BOOK = "readBook";

    private final String type = "week";
    /**
     * Order matters here. showTaskData fills rows by index (0 is share, 5 is wan_week),
     * onTaskClick compares against entries 0 and 1, and each string is sent as the task field when
     * a reward is claimed.
     */
    private final String[] taskFields = new String[]{"share", "readbook", "readtime", "consume5", "consume1", "wan_week"};
    private List<TaskItemData> taskItemDataList = new ArrayList<>();
    /**
     * Set at the end of showTaskData and compared with the current week in onTaskClick. It is null
     * before the first load, so equals fails and no claim is sent.
     */
    private String week;

    public TaskWeekFragment() {
    }

    public static TaskWeekFragment newInstance() {
        TaskWeekFragment fragment = new TaskWeekFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_week;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Override
    public void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void configViews() {
        initAdapter(TaskAdapter.class, true, false);
        ((TaskAdapter) mAdapter).setOnTaskClickListener(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh and load-more both request the same full week list, with no paging.
        mPresenter.getTaskData(type);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getTaskData(type);
    }

    @Override
    public void showTaskData(TaskResult result) {
        hideDialog();
        // A null result or payload leaves the current rows as they were, although the dialog is
        // still hidden.
        if (result == null || null == result.data) return;
        // Rows are rebuilt from scratch on every result, so index i below always matches
        // taskFields[i].
        taskItemDataList.clear();
        for (int i = 0; i < taskFields.length; i++) {
            TaskItemData data = new TaskItemData();
            data.field = taskFields[i];
            taskItemDataList.add(data);
        }
        taskItemDataList.get(0).title = result.data.share.title;
        taskItemDataList.get(0).state = result.data.share.state;
        taskItemDataList.get(0).text = result.data.share.text;

        taskItemDataList.get(1).title = result.data.readbook.title;
        taskItemDataList.get(1).state = result.data.readbook.state;
        taskItemDataList.get(1).text = result.data.readbook.text;

        taskItemDataList.get(2).state = result.data.readtime.state;
        taskItemDataList.get(2).text = result.data.readtime.text;
        // Read-time progress comes from the local counter, not the server. For example, a title
        // "T" with a local value of 320 becomes "T(320/500)". The two consume rows use the
        // server's num instead.
        taskItemDataList.get(2).title = String.format(result.data.readtime.title + "(%s/500)", ReadTimeUtils.getReadTime());

        taskItemDataList.get(3).title = String.format(result.data.consume5.title + "(%s/500)", result.data.consume5.num);
        taskItemDataList.get(3).state = result.data.consume5.state;
        taskItemDataList.get(3).text = result.data.consume5.text;

        taskItemDataList.get(4).title = String.format(result.data.consume1.title + "(%s/1000)", result.data.consume1.num);
        taskItemDataList.get(4).state = result.data.consume1.state;
        taskItemDataList.get(4).text = result.data.consume1.text;

        taskItemDataList.get(5).title = result.data.wan_week.title;
        taskItemDataList.get(5).state = result.data.wan_week.state;
        taskItemDataList.get(5).text = result.data.wan_week.text;
        taskItemDataList.get(5).url = result.data.wan_week.url;

        //本地状态修改
        if (!taskItemDataList.get(0).state.equals("2") && PreferenceUtils.getPreferences().getBoolean(SHARE_BOOK + DateUtils2.getCurrentWeek() + UserManager.getInstance().getUserInfo().data.uid)) {
            // The share row becomes claimable when the server has not set "2" and the preference
            // flag keyed by SHARE_BOOK plus the current week plus the uid is set. The readbook row
            // works the same way with READ_BOOK. A new week gives a new key, so last week's flags
            // no longer count.
            taskItemDataList.get(0).state = "1";
        }
        if (!taskItemDataList.get(1).state.equals("2") && PreferenceUtils.getPreferences().getBoolean(READ_BOOK + DateUtils2.getCurrentWeek() + UserManager.getInstance().getUserInfo().data.uid)) {
            taskItemDataList.get(1).state = "1";
        }
        // The counter rows flip to "1" at their thresholds (500 local read time, then 500 and 1000
        // server num), and a "2" is never changed.
        if (ReadTimeUtils.getReadTime() >= 500 && !taskItemDataList.get(2).state.equals("2")) {
            taskItemDataList.get(2).state = "1";
        }
        if (result.data.consume5.num >= 500 && !taskItemDataList.get(3).state.equals("2")) {
            taskItemDataList.get(3).state = "1";
        }
        if (result.data.consume1.num >= 1000 && !taskItemDataList.get(4).state.equals("2")) {
            taskItemDataList.get(4).state = "1";
        }

        //重组list项即排序
        regroupListData();
        // Recorded after the rows are shown, so onTaskClick can tell whether the list still
        // belongs to the current week.
        week = DateUtils2.getCurrentWeek();
    }

    /**
     * 重组list项即排序
     */
    private void regroupListData() {
        // index points at the next unvisited row, while the loop runs once per row. Moving a "1"
        // row to the front shifts the earlier rows right, so index++ lands on the next unvisited
        // row. Moving a "2" row to the end pulls the next row into index, so index stays put. For
        // example, rows a,b,c,d with states 0,1,2,0 end as b,a,d,c. Several "1" rows end up in
        // reverse order.
        int index = 0;
        for (int i = 0; i < taskItemDataList.size(); i++) {
            TaskItemData data = taskItemDataList.get(index);
            if (data.state.equals("1")) { // 状态1浮到前面
                taskItemDataList.remove(data);
                taskItemDataList.add(0, data);
            } else if (data.state.equals("2")) {//状态2沉底
                taskItemDataList.remove(data);
                taskItemDataList.add(data);
                index--;
            }
            index++;
        }
        mAdapter.clear();
        mAdapter.addAll(taskItemDataList);
    }

    @Override
    public void showTaskAward(BaseBean bean) {
        //领取奖励成功后重新请求刷新界面
        if (bean.status.code == 0) {
            // A zero code means the claim succeeded. The refresh reloads the states, and its
            // showTaskData hides the dialog opened in onTaskClick.
            LogUtils.log(TAG, getString(R.string.task_get_success));
            onRefresh();
        } else {
            LogUtils.log(TAG, bean.status.msg);
        }
    }

    @Override
    public void onItemClick(int position) {
        //整个item的单击事件
    }

    @Override
    public void onTaskClick(TaskItemData data) {
        if (data.state.equals("1")) {
            AnalyticsTracker.getInstance().track("ButtonClick",
                    new ButtonClickEvent("任务中心", data.title + "去领取"));
            //已完成未领取状态单击事件——领取奖励
            if (DateUtils2.getCurrentWeek().equals(week)) {
                // The dialog stays up until showTaskData or showError hides it.
                showDialog();
                mPresenter.getTaskAward(type, data.field);
            } else {
                LogUtils.log(TAG, getString(R.string.task_time_passed));
            }
        } else if (data.state.equals("0")) {
            AnalyticsTracker.getInstance().track("ButtonClick",
                    new ButtonClickEvent("任务中心", data.title+"去完成"));
            //未完成状态单击事件——跳到对应界面
            if ("wan_week".equals(data.field)) {
                // wan_week opens the URL from the server. Share and readbook switch MainActivity
                // to the bookshelf tab with the extra argument 1, and the other tasks switch to it
                // without that argument. Rows in state "2" fall through with no action.
                WebViewActivity.startActivity(mContext, data.url);
            } else if (data.field.equals(taskFields[0]) || data.field.equals(taskFields[1])) {
                MainActivity.startActivity(mContext);
                EventBus.getDefault().post(new ChangeTabEvent(MainActivity.TAB_BOOKSHELF, 1));
            } else {
                MainActivity.startActivity(mContext);
                EventBus.getDefault().post(new ChangeTabEvent(MainActivity.TAB_BOOKSHELF));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so states pick up local read time and preference flags changed
        // on other screens.
        onRefresh();
    }
}
