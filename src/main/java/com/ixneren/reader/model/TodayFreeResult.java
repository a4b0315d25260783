/*
 * Today's free books: data is a list of typed groups, each holding books with id, name, cover and
 * author.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 今日限免
 */
public class TodayFreeResult extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public int type;

        public List<ListsBean> lists;

        public static class ListsBean {

            public long book_id;

            public String book_name;

            public String cover;

            public String author_name;
        }
    }
}
