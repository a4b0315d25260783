package com.ixneren.reader.model;

/**
 * 评论详情与回复
 */
public class CommentDetail extends BaseBean {
}
