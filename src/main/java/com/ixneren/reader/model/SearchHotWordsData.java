package com.ixneren.reader.model;

/**
 * 搜索热词
 */
public class SearchHotWordsData extends BaseBean {
}
