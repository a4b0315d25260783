package com.ixneren.reader.model;

/**
 * 签到结果
 */
public class SignResult extends BaseBean {
}
