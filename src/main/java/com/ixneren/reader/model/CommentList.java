package com.ixneren.reader.model;

/**
 * 书籍评论列表
 */
public class CommentList extends BaseBean {
}
