package com.ixneren.reader.model;

/**
 * 书单详情
 */
public class BookListDetailResult extends BaseBean {
}
