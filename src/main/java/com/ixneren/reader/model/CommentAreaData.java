package com.ixneren.reader.model;

/**
 * 书籍评论区
 */
public class CommentAreaData extends BaseBean {
}
