/*
 * Response for the activity center; data.lists holds each activity's title, cover, url and
 * end_time, all kept as strings.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 活动中心列表
 */
public class ActivityListResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ActivityBean> lists;
    }

    public static class ActivityBean {

        public String title;

        public String cover;

        public String url;

        public String end_time;
    }
}
