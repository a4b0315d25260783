/*
 * Loads, orders and acts on one tab of tasks. onResume calls onRefresh, which asks the presenter
 * for tasks of getType(). The reply arrives in showTaskData, which turns the server fields named
 * by getItems into rows through items, sorts them by rank and replaces the list. onTaskClick
 * claims the award for state "1" or opens where a state "0" task is done; a successful claim
 * refreshes the list through showTaskAward. Subclasses change only getType and getItems.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Daily tasks, tab 0 of the task centre. Finished tasks ("1") come first, claimed ones ("2")
 * last; a finished task's button claims its award, an unfinished one opens where it is done.
 */
public class TaskDailyFragment extends BaseRVFragment<TaskPresenter, TaskItemData> implements TaskAdapter.OnTaskClickListener, TaskContract.View {

    public static TaskDailyFragment newInstance() {
        TaskDailyFragment fragment = new TaskDailyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /** The kind of task this tab asks the server for. */
    protected String getType() {
        return "day";
    }

    /** The rows of this tab, in server order. */
    protected List<TaskItemData> getItems(TaskResult.DataBean data) {
        return items(new String[]{"login", "readtime"}, data.login, data.readtime);
    }

    /**
     * Pairs fields[i] with tasks[i], so tasks needs at least as many entries as fields. A null
     * task gets no row, and a null state becomes "0". Example: login null and readtime with state
     * "1" give one row, field "readtime", state "1".
     */
    static List<TaskItemData> items(String[] fields, TaskResult.Task... tasks) {
        List<TaskItemData> list = new ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            if (tasks[i] == null) continue;
            TaskItemData data = new TaskItemData();
            data.field = fields[i];
            data.title = tasks[i].title;
            data.state = tasks[i].state == null ? "0" : tasks[i].state;
            data.text = tasks[i].text;
            data.url = tasks[i].url;
            list.add(data);
        }
        return list;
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
    public void configViews() {
        // Taps on a row button come back to onTaskClick through this listener.
        initAdapter(TaskAdapter.class, true, false);
        ((TaskAdapter) mAdapter).setOnTaskClickListener(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getTaskData(getType());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means that coming back from the web page or the main screen
        // shows the current task states.
        onRefresh();
    }

    @Override
    public void showTaskData(TaskResult result) {
        // Closes the dialog opened for an award claim, whether or not the result holds data.
        hideDialog();
        if (result == null || result.data == null) return;
        List<TaskItemData> list = getItems(result.data);
        // Collections.sort is stable, so rows with equal rank keep server order; states
        // "2","0","1" end up ordered "1","0","2".
        Collections.sort(list, new Comparator<TaskItemData>() {
            @Override
            public int compare(TaskItemData a, TaskItemData b) {
                return rank(a.state) - rank(b.state);
            }
        });
        mAdapter.clear();
        mAdapter.addAll(list);
    }

    /** Finished and unclaimed first, claimed last. */
    private static int rank(String state) {
        // Any state other than "1" or "2", including "0" or an unknown value, ranks 1 and sits in
        // the middle.
        return "1".equals(state) ? 0 : "2".equals(state) ? 2 : 1;
    }

    @Override
    public void showTaskAward(BaseBean bean) {
        LogUtils.log(TAG, getString(R.string.task_get_success));
        // Reloads after a claim so the claimed row moves to the end with its new state.
        onRefresh();
    }

    @Override
    public void onTaskClick(TaskItemData data) {
        if ("1".equals(data.state)) {
            AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("任务中心", data.title + "去领取"));
            showDialog();
            // data.field names the task in the claim and getType() its tab, so a subclass claims
            // within its own type.
            mPresenter.getTaskAward(getType(), data.field);
        } else if ("0".equals(data.state)) {
            AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("任务中心", data.title + "去完成"));
            // Tasks without a URL send the user to the main screen and post a tab change to the
            // bookshelf. Taps on any other state, such as "2", do nothing.
            if (!TextUtils.isEmpty(data.url)) {
                WebViewActivity.startActivity(mContext, data.url);
            } else {
                MainActivity.startActivity(mContext);
                EventBus.getDefault().post(new ChangeTabEvent(MainActivity.TAB_BOOKSHELF));
            }
        }
    }

    @Override
    public void showError(Exception e) {
        // A failed claim also closes the dialog before the error is handled.
        hideDialog();
        loaddingError();
    }

    @Override
    public void complete() {
        // The null check covers a reply that arrives when the list view is not bound.
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(false);
        }
    }
}
