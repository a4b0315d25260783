package com.ixneren.reader.model;

/**
 * 我的其他卡券
 */
public class MyLotteryListData extends BaseBean {
}
