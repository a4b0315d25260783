/*
 * Discover page response. data.lists feeds the carousel, and data.flow carries an is_flow flag
 * along with the traffic zone's url and name.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 发现页
 */
public class DiscoverData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<DiscoverBanner> lists;

        public Flow flow;
    }

    /**
     * 流量专区入口
     */
    public static class Flow {

        public boolean is_flow;

        public String url;

        public String name;
    }
}
