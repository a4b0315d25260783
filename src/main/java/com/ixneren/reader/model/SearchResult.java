/*
 * Search results: data is a flat list of books, each with id, name, author, cover and intro.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchResult extends BaseBean {

    public List<Book> data;

    public static class Book {

        public long book_id;

        public String book_name;

        public String author_name;

        public String cover;

        public String intro;
    }
}
