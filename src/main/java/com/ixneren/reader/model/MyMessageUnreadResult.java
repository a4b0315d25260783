/*
 * Unread message count, returned as the single int data.num.
 */
package com.ixneren.reader.model;

/**
 * 未读消息数
 */
public class MyMessageUnreadResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int num;
    }
}
