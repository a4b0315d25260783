package com.ixneren.reader.model;

/**
 * 充值记录
 */
public class OrderRecordResult extends BaseBean {
}
