/*
 * Ranking response for rewards and fans, with a nested DataBean.
 */
package com.ixneren.reader.model;

/**
 * 打赏、粉丝等榜单
 */
public class RewardRankResult extends BaseBean {

    public static class DataBean {
    }
}
