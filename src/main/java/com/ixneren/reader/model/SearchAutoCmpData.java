/*
 * Suggestions are parsed straight into SearchHistory beans, one bean per suggestion.
 */
package com.ixneren.reader.model;

import java.util.List;

import test.greenDAO.bean.SearchHistory;

/**
 * 搜索联想词
 */
public class SearchAutoCmpData extends BaseBean {

    public List<SearchHistory> data;
}
