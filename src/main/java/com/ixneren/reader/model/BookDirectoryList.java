/*
 * Directory response. data carries the book name, the VIP, premium and membership flags, and the
 * volumes. Each volume holds its chapters, and each chapter has an id, VIP flag, price, free and
 * subscribe state, and the ids before and after it.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 书籍目录：分卷与章节。本地书也按这个结构生成目录
 */
public class BookDirectoryList extends BaseBean {

    public BookData data;

    public static class Data {

        public String book_name;

        /**
         * "N" 非 VIP 书
         */
        public String vip;

        /**
         * "Y" 精品书
         */
        public String is_jingpin;

        /**
         * 0 非包月用户
         */
        public int is_member;

        public List<Volume> volumes;
    }

    /**
     * 目录页与 Data 是同一份数据
     */
    public static class BookData extends Data {
    }

    public static class Volume {

        public int id;

        /**
         * 18888 为番外卷
         */
        public int code;

        public String name;

        public List<Chatper> chapters;
    }

    /**
     * Chatper is an inner class, not a static one, so each instance needs an enclosing
     * BookDirectoryList; code outside must create one with outer.new Chatper().
     */
    public class Chatper {

        public long id;

        public String name;

        /**
         * "Y" VIP 章节
         */
        public String vip;

        /**
         * 1 已解锁或免费
         */
        public int free;

        public int price;

        public int subscribe;

        public long last_id;

        public long next_id;

        /**
         * 本地书：章节在文件中的字节位置与行号
         */
        public long offset;

        public int line_number;
    }
}
