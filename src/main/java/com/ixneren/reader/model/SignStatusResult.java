package com.ixneren.reader.model;

/**
 * 签到状态
 */
public class SignStatusResult extends BaseBean {
}
