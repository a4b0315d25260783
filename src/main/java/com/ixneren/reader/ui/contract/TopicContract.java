/*
 * Pairs the topic list screen with its presenter: getTopicList takes no arguments, and the view
 * gets the whole list back as one TopicListResult.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.TopicListResult;

/**
 * Topic list (专题).
 */
public class TopicContract {

    public interface View extends BaseContract.BaseView {
        void showTopicList(TopicListResult result);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTopicList();
    }
}
