/*
 * Order response. data mixes the fields of every supported payment channel, and platform is filled
 * in locally to say which set of fields to read.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

/**
 * 下单结果：支付宝签名串、微信支付参数或华为支付参数
 */
public class OrderInfoResult extends BaseBean {

    /**
     * 本地：下单时选的支付平台
     */
    public int platform;

    public DataBean data;

    public static class DataBean {

        /**
         * 支付金额，记作充值统计
         */
        public int total_fee;

        /**
         * 支付宝：完整订单串；微信与华为：签名
         */
        public String sign;

        public String appid;

        public String partnerid;

        public String prepayid;

        public String noncestr;

        public long timestamp;

        /**
         * Mapped from the JSON key "package" because package is a Java keyword and cannot be a
         * field name.
         */
        @SerializedName("package")
        public String packageX;

        public String total_amount;

        public String subject;

        public String body;

        public String out_trade_no;
    }
}
