package com.ixneren.reader.model;

/**
 * 用户书架
 */
public class UserBookshelf extends BaseBean {
}
