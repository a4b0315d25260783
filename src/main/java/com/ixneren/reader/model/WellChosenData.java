/*
 * Holds the featured page of the book store as the server sends it. data is a list of sections.
 * Each section has its own fields and a list of books. Nothing here does any work: callers read
 * and write the public fields directly.
 */
package com.ixneren.reader.model;

import com.rice.gluepudding.ad.ADProxy;

import java.util.List;

/**
 * 书城精选页
 */
public class WellChosenData extends BaseBean {

    /**
     * Sections in the order they arrive. The field is null until something assigns it.
     */
    public List<WellChosenItem> data;

    public class WellChosenItem {

        public int type;

        public String title;

        public String name;

        public String icon;

        public String target;

        public String end_time;

        /**
         * Because ADBOOK extends Book, this list can hold ADBOOK entries alongside plain books.
         */
        public List<Book> lists;
    }

    public static class Book {

        public long book_id;

        public String book_name;

        public String name;

        public long author_id;

        public String author_name;

        public String cover;

        public String cover_syt;

        public String intro;

        public String category_name_2;

        public String title;

        public String sub_title;

        public String content;

        public String tag;

        public String target;

        public String url;

        public String urlType;

        public String startTime;

        public int type;

        public double old_kb;

        public double cur_kb;

        public String hb_week;

        public boolean isAD;
    }

    /**
     * 轮播里的广告页
     */
    public static class ADBOOK extends Book {

        /**
         * The ad this entry carries. The fields it inherits from Book stay usable as for any book.
         */
        public ADProxy adProxy;
    }
}
