/*
 * Monthly-subscription library: data is a list of books, each with id, name, author, cover and
 * intro.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 包月书库
 */
public class MonthPaymentBookStoreData extends BaseBean {

    public List<MonthPaymentStoreItem> data;

    public static class MonthPaymentStoreItem {

        public long book_id;

        public String book_name;

        public String author_name;

        public String cover;

        public String intro;
    }
}
