package com.ixneren.reader.model;

/**
 * 读者互动列表
 */
public class InteractionListData extends BaseBean {
}
