/*
 * Body for subscribing to chapters; it sends access_token and app_key along with the chapter ids.
 */
package com.ixneren.reader.model;

/**
 * 订阅章节的请求体，chapter_ids 以逗号分隔
 */
public class ChapterSubscribeBean {

    public String access_token;

    public String app_key;

    public String chapter_ids;
}
