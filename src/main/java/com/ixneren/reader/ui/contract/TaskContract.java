package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.TaskResult;

/**
 * Task centre: the tasks of one kind ("day", "week", "achievement") and claiming a task's award.
 */
public class TaskContract {

    public interface View extends BaseContract.BaseView {
        void showTaskData(TaskResult result);

        void showTaskAward(BaseBean bean);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTaskData(String type);

        void getTaskAward(String type, String field);
    }
}
