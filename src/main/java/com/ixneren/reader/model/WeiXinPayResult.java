package com.ixneren.reader.model;

/**
 * 微信下单结果
 */
public class WeiXinPayResult extends BaseBean {
}
