package com.ixneren.reader.model;

/**
 * 作者主页：作者信息与作品
 */
public class AuthorPageData extends BaseBean {
}
