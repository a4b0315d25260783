/*
 * Reward claim result; data.coupon is the only field it returns.
 */
package com.ixneren.reader.model;

/**
 * 领取累计签到奖励的结果
 */
public class GetSignAwardBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int coupon;
    }
}
