package com.ixneren.reader.model;

/**
 * 热门评论区
 */
public class HotCommentAreaData extends BaseBean {
}
