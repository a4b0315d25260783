/*
 * Topic list: data is a plain list of topics, each with a title and an intro.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 专题列表
 */
public class TopicListResult extends BaseBean {

    public List<Topic> data;

    public static class Topic {

        public String title;

        public String intro;
    }
}
