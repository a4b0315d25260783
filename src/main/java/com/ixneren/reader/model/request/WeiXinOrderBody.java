package com.ixneren.reader.model.request;

/**
 * 微信下单请求体
 */
public class WeiXinOrderBody {
}
