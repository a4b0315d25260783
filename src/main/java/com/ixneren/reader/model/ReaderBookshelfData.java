package com.ixneren.reader.model;

/**
 * 读者的书架
 */
public class ReaderBookshelfData extends BaseBean {
}
