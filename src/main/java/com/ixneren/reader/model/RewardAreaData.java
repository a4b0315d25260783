package com.ixneren.reader.model;

/**
 * 打赏区
 */
public class RewardAreaData extends BaseBean {
}
