package com.ixneren.reader.model;

/**
 * 消费记录
 */
public class ConsumeRecordResult extends BaseBean {
}
