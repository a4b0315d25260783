/*
 * My horn kits: data.lists holds each kit's name, its count in num and its expire string.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 我的道具（喇叭）
 */
public class MyKitsResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<Kit> lists;
    }

    public static class Kit {

        public String name;

        public int num;

        public String expire;
    }
}
