package com.ixneren.reader.model;

/**
 * 作者的作品
 */
public class AuthorBooksData extends BaseBean {
}
