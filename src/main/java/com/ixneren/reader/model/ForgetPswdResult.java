package com.ixneren.reader.model;

/**
 * 重置密码的结果
 */
public class ForgetPswdResult extends BaseBean {
}
