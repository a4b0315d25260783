/*
 * Message list response. data gives a total and a list of messages, each with id, message_type,
 * title, content, read flag and created_at.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 我的消息列表
 */
public class MyMessageListResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int total;

        public List<MessageBean> lists;
    }

    public static class MessageBean {

        public long id;

        public String message_type;

        public String title;

        public String content;

        /**
         * 1 已读
         */
        public int is_read;

        public long created_at;
    }
}
