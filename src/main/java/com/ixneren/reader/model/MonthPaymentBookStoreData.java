package com.ixneren.reader.model;

/**
 * 包月书库
 */
public class MonthPaymentBookStoreData extends BaseBean {

    public static class MonthPaymentStoreItem {
    }
}
