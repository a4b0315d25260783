/*
 * Carries the horn text, style id and image, horn and skin prices, the target kind, and the ids
 * and names for a book, author or user.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

/**
 * 发喇叭时两步页面之间传递的内容
 */
public class HornSendBean implements Serializable {

    public String content;

    public String role;

    public int style_id;

    public String hornBgUrl;

    public int hornPrice;

    public int skinPrice;

    /**
     * 喇叭对象：书、作者或用户
     */
    public int horn_target;

    public int horn_user_id;

    public int book_id;

    public String book_name;

    public int author_id;

    public String author_name;

    public String horn_time;
}
