package com.ixneren.reader.model;

/**
 * 任务指定书籍
 */
public class SpecifyBooksResult extends BaseBean {
}
