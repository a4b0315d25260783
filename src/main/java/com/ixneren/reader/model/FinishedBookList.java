package com.ixneren.reader.model;

/**
 * 完本书籍列表
 */
public class FinishedBookList extends BaseBean {
}
