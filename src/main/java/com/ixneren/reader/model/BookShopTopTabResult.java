/*
 * Book store top channels, each with a numeric type, a sex string and a name.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 书城顶部的频道
 */
public class BookShopTopTabResult extends BaseBean {

    public List<TabBean> data;

    public static class TabBean {

        public int type;

        public String sex;

        public String name;
    }
}
