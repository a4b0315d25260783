/*
 * Basic book fields, also used as the element type of FinishedBookResult's data list.
 */
package com.ixneren.reader.model;

/**
 * 书籍基本信息
 */
public class BookBaseInfo {

    public long book_id;

    public String book_name;

    public String author_name;

    /**
     * "Y" VIP 书
     */
    public String vip;

    public String category_name_1;

    public String category_name_2;
}
