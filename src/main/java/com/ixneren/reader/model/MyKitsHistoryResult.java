package com.ixneren.reader.model;

/**
 * 我的道具使用记录
 */
public class MyKitsHistoryResult extends BaseBean {
}
