/*
 * Reader home page response with a nested Comment class.
 */
package com.ixneren.reader.model;

/**
 * 读者主页
 */
public class ReaderPageData extends BaseBean {

    public static class Comment {
    }
}
