package com.ixneren.reader.model;

/**
 * 读者的回复列表
 */
public class ReaderReplyListData extends BaseBean {
}
