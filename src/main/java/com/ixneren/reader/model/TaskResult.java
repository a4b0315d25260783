/*
 * Task center. Each task is its own named field in data, from share through sign30, and each is a
 * Task with title, state, text, url and a count in num.
 */
package com.ixneren.reader.model;

/**
 * 任务中心：每个任务的标题、状态（"0" 未完成、"1" 已完成未领取、"2" 已领取）与奖励说明
 */
public class TaskResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public Task share;

        public Task readbook;

        public Task readtime;

        public Task consume5;

        public Task consume1;

        public Task wan_week;

        /**
         * 每日任务
         */
        public Task login;

        /**
         * 成就任务
         */
        public Task sign30;
    }

    public static class Task {

        public String title;

        /**
         * The state codes are strings, so compare them with equals, not ==.
         */
        public String state;

        public String text;

        /**
         * 已完成的数量，如本周消费
         */
        public int num;

        public String url;
    }
}
