/*
 * Monthly page notice response. Its DataBean type is reused by NoticeListResult and implements
 * Serializable.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

/**
 * 包月页公告
 */
public class MonthPaymentData extends BaseBean {

    public DataBean data;

    /**
     * 一条公告；status 为 "1" 且未过 endTime（yyyy-MM-dd HH:mm:ss）时展示
     */
    public static class DataBean implements Serializable {

        public String status;

        public String endTime;

        public String title;

        public String content;
    }
}
