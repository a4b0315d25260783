package com.ixneren.reader.model;

/**
 * 免费专区
 */
public class Free100Data extends BaseBean {
}
