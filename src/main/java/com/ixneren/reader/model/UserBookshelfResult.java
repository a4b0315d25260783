/*
 * Cloud shelf response. Each data entry pairs a book_id with the id and name of its latest updated
 * chapter. recommend_info is a separate top-level field beside data, not inside it.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 云端书架，用来刷新本地书架的更新章节
 */
public class UserBookshelfResult extends BaseBean {

    public List<DataBean> data;

    public RecommendInfo recommend_info;

    public static class DataBean {

        public long book_id;

        public long last_update_chapter_id;

        public String last_update_chapter_name;
    }

    /**
     * 书架推荐位
     */
    public static class RecommendInfo {

        public long book_id;

        public String book_name;

        public String cover;
    }
}
