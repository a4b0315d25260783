package com.ixneren.reader.model;

/**
 * 搜索结果
 */
public class SearchResult extends BaseBean {

    public static class Book {
    }
}
