package com.ixneren.reader.model;

/**
 * 书架管理菜单配置
 */
public class BookshelfMenuData extends BaseBean {
}
