/*
 * Chapter text response: data holds the chapter's long id, its name and the whole content string.
 */
package com.ixneren.reader.model;

/**
 * 章节正文：data.content 为正文，段落以换行分隔
 */
public class ChapterContent extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public long id;

        public String name;

        public String content;
    }
}
