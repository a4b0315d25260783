package com.ixneren.reader.model;

/**
 * 书籍荣誉榜的一项
 */
public class HonorBookItemData {
}
