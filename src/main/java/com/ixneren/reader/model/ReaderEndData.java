/*
 * Book end page: book_status is a string code, and content holds the reward text.
 */
package com.ixneren.reader.model;

/**
 * 书末页：书的连载状态与打赏文案
 */
public class ReaderEndData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * "03" 显示打赏按钮
         */
        public String book_status;

        public String content;
    }
}
