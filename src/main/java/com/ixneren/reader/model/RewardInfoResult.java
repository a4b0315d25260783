package com.ixneren.reader.model;

/**
 * 我在本书的粉丝等级与打赏信息
 */
public class RewardInfoResult extends BaseBean {
}
