package com.ixneren.reader.model;

/**
 * 签到页数据
 */
public class UserSignBean extends BaseBean {
}
