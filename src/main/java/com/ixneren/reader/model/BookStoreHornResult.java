/*
 * Latest book-store horn, read from a static JSON file, so it has no status block. horn_target
 * says whether book_id, author_id or url is the destination.
 */
package com.ixneren.reader.model;

/**
 * 书城喇叭（最新一条），静态 JSON 文件
 */
public class BookStoreHornResult {

    public DataBean data;

    public static class DataBean {

        public String author_id;

        public String book_id;

        public String url;

        public String horn_content;

        public String published_at;

        public String target;

        /**
         * "1" 书、"2" 作者、"3" 网页
         */
        public String horn_target;
    }
}
