package com.ixneren.reader.model;

/**
 * 我的优惠券
 */
public class MyCouponListData extends BaseBean {
}
