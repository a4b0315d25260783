package com.ixneren.reader.model;

/**
 * 手机号验证码校验的结果
 */
public class PhoneNumCheckResult extends BaseBean {
}
