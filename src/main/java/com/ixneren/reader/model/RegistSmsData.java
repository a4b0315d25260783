package com.ixneren.reader.model;

/**
 * 短信验证码请求的结果
 */
public class RegistSmsData extends BaseBean {
}
