package com.ixneren.reader.model;

/**
 * 我的道具（喇叭）
 */
public class MyKitsResult extends BaseBean {
}
