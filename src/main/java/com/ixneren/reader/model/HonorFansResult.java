package com.ixneren.reader.model;

/**
 * 粉丝荣誉榜
 */
public class HonorFansResult extends BaseBean {
}
