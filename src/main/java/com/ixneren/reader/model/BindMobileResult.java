package com.ixneren.reader.model;

/**
 * 绑定手机的结果
 */
public class BindMobileResult extends BaseBean {
}
