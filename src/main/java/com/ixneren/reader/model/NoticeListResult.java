/*
 * Notice center: lists reuses the monthly page notice type, so it has the same status and endTime
 * fields.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 公告中心
 */
public class NoticeListResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<MonthPaymentData.DataBean> lists;
    }
}
