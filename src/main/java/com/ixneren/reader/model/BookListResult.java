/*
 * Book list response; data is a list of entries, each holding only a title and an intro.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 书单列表
 */
public class BookListResult extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String title;

        public String intro;
    }
}
