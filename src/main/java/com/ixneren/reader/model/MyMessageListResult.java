package com.ixneren.reader.model;

/**
 * 我的消息列表
 */
public class MyMessageListResult extends BaseBean {
}
