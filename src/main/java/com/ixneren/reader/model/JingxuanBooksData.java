package com.ixneren.reader.model;

/**
 * 精选书籍列表
 */
public class JingxuanBooksData extends BaseBean {
}
