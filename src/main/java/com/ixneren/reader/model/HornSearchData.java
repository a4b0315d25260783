/*
 * Name search result for horn targets: a single id and name, not a list.
 */
package com.ixneren.reader.model;

/**
 * 发喇叭时按名字搜索用户或作者
 */
public class HornSearchData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int id;

        public String name;
    }
}
