package com.ixneren.reader.model;

/**
 * 注册请求体
 */
public class UserRegistBean {
}
