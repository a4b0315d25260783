/*
 * A single message, reusing the MessageBean type from the message list response.
 */
package com.ixneren.reader.model;

/**
 * 消息详情
 */
public class MyMessageDetailResult extends BaseBean {

    public MyMessageListResult.MessageBean data;
}
