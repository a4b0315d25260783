/*
 * Shelf sign-in summary with a today flag, reward text and monthly day count. Here day_coupon is a
 * flag, while in UserSignBean it is an amount.
 */
package com.ixneren.reader.model;

/**
 * 书架顶部的签到信息
 */
public class SignBookShelfDataBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * 1 今日已签到
         */
        public int day_coupon;

        /**
         * 签到奖励说明
         */
        public String text;

        /**
         * 本月累计签到天数
         */
        public int day;
    }
}
