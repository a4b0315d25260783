package com.ixneren.reader.model;

/**
 * 书籍荣誉榜（红包榜）
 */
public class HonorBookResult extends BaseBean {
}
