package com.ixneren.reader.model;

/**
 * 粉丝荣誉榜的一项
 */
public class HonorFansItemData {
}
