package com.ixneren.reader.model;

/**
 * 已购专区书籍
 */
public class MyPurchasedBooksData extends BaseBean {
}
