/*
 * My fan standing on this book: a numeric level, its display name and the score.
 */
package com.ixneren.reader.model;

/**
 * 我在本书的粉丝等级与打赏信息
 */
public class RewardInfoResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int level;

        public String level_name;

        /**
         * 我在本书的粉丝值
         */
        public int score;
    }
}
