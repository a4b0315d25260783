package com.ixneren.reader.model;

/**
 * 活动中心列表
 */
public class ActivityListResult extends BaseBean {
}
