/*
 * Shared client config. data.alert lists the home-tab popups and data.splash lists the splash ads.
 * newuser_present is typed only as Object, so its shape is left to whatever code reads it.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客户端公共配置：主页弹窗、开屏广告、新用户礼包
 */
public class CommonConfigData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<Alert> alert;

        public List<SplashBean> splash;

        public Object newuser_present;

        /**
         * 主页 tab 弹窗。时间格式 yyyy-MM-dd HH:mm:ss
         */
        public static class Alert {

            /**
             * Same fields as AlertData, except clickTab, which only AlertData has.
             */
            public String id;

            public String title;

            /**
             * 在哪些 tab 弹出，如 "1,3"
             */
            public String position;

            /**
             * 点击去向：1 书籍详情 … 8 专题
             */
            public String urlType;

            public String book_id;

            public String url;

            public String book_list;

            public String coupon;

            /**
             * startTime and endTime are strings, not dates, so they must be parsed before they can
             * be compared.
             */
            public String startTime;

            public String endTime;

            public String cover;

            /**
             * 面向的用户组，以 # 分隔
             */
            public String tags;
        }

        /**
         * 开屏广告
         */
        public static class SplashBean implements Serializable {

            /**
             * Serializable, unlike Alert. It holds a subset of Alert's fields, without id,
             * position, coupon or tags.
             */
            public String title;

            public String cover;

            public String startTime;

            public String endTime;

            public String urlType;

            public String book_id;

            public String url;

            public String book_list;
        }
    }
}
