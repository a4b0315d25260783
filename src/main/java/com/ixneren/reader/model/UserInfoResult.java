package com.ixneren.reader.model;

/**
 * 用户信息
 */
public class UserInfoResult extends BaseBean {
}
