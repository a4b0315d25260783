/*
 * Batch subscribe result that splits the chapters into four id lists: succeeded, already
 * subscribed, not_enough_kb and failed. All four lists reuse SuccessChaptersBean.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 批量订阅章节的结果
 */
public class SubscribeResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<SuccessChaptersBean> success_chapters;

        public List<SuccessChaptersBean> is_subscribed_chapters;

        public List<SuccessChaptersBean> not_enough_kb_chapters;

        public List<SuccessChaptersBean> failed_chapters;

        public static class SuccessChaptersBean {

            public long id;
        }
    }
}
