package com.ixneren.reader.model;

/**
 * 读者的书评列表
 */
public class ReaderBookCommentListData extends BaseBean {
}
