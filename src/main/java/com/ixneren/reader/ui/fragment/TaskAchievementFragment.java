/*
 * Achievement tab that reuses TaskDailyFragment's load, sort and tap flow. It overrides only the
 * type string, which goes into both the task request and the award claim, and the source of the
 * rows.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TaskResult;

import java.util.List;

/**
 * Achievement tasks, tab 2 of the task centre; they behave as the daily ones.
 */
public class TaskAchievementFragment extends TaskDailyFragment {

    public static TaskAchievementFragment newInstance() {
        TaskAchievementFragment fragment = new TaskAchievementFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected String getType() {
        return "achievement";
    }

    @Override
    protected List<TaskItemData> getItems(TaskResult.DataBean data) {
        // Builds at most one row, field "sign30"; a null sign30 gives an empty list.
        return items(new String[]{"sign30"}, data.sign30);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Calls inject with this class's own type rather than the parent's.
        appComponent.inject(this);
    }
}
