/*
 * Books under a category: data is a flat list, each entry with name, author, intro and cover.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 分类下的书籍列表
 */
public class CategoryBookList extends BaseBean {

    public List<CategoryBook> data;

    public static class CategoryBook {

        public String book_name;

        public String author_name;

        public String intro;

        public String cover;
    }
}
