/*
 * Account info answer: data holds the user's uid, nick name, avatar and mobile, plus an Account
 * with the balance and coupon balance and a MonthRead with the monthly-reading status and times.
 */
package com.ixneren.reader.model;

/**
 * 用户账户信息：余额与包月状态
 */
public class AcountInfoResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int uid;

        public String nick_name;

        public String avatar;

        public long mobile;

        public Account account;

        public MonthRead month_read;
    }

    public static class Account {

        public int balance;

        public int couponbalance;
    }

    public static class MonthRead {

        /**
         * 0 非包月会员
         */
        public int status;

        public int expire;

        public long end_time;

        public int old_member;
    }
}
