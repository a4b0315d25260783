/*
 * Reader-page danmaku text from a static file; it carries no status block.
 */
package com.ixneren.reader.model;

/**
 * 阅读页弹幕（喇叭），静态 JSON 文件
 */
public class DanmakuResult {

    public DataBean data;

    public static class DataBean {

        public String horn_content;
    }
}
