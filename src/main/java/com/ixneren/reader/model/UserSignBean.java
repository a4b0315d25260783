/*
 * Sign-in page response. data gives today's state and today's date, the month's day counts, the
 * list of signed days, the coupon amounts and the awards.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 签到页数据
 */
public class UserSignBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * 1 今日已签到
         */
        public int is_sign;

        /**
         * 本月累计签到天数
         */
        public int day;

        /**
         * 本月已签到的日子
         */
        public List<Integer> sign_days;

        public int today;

        /**
         * 本月天数
         */
        public int month_days;

        /**
         * 每次签到（及补签花费）的书券
         */
        public int day_coupon;

        public int coupon;

        public String text;

        public List<Award> awards;
    }

    /**
     * 累计签到奖励：type 为所需天数，state 0 未达成、1 可领取、2 已领取
     */
    public static class Award {

        /**
         * For example, an Award with type 7 unlocks after seven signed days, and its state moves
         * from 0 to 1 when reached and to 2 once claimed.
         */
        public int type;

        public int coupon;

        public int state;
    }
}
