/*
 * The only payload is the int data.fans_info.device_info, reached through two nested objects.
 */
package com.ixneren.reader.model;

/**
 * 粉丝评论背景：发表评论时随评论提交 device_info
 */
public class FansCommentBgResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public FansInfo fans_info;
    }

    public static class FansInfo {

        public int device_info;
    }
}
