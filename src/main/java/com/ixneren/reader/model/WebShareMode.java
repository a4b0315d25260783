/*
 * Implements Sharable by returning its stored fields. The url, content, title and thumb getters
 * all ignore the SHARE_MEDIA argument, so every platform gets the same values.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * 网页的分享设置：share 为 "1" 时网页显示分享按钮，分享内容与平台无关
 */
public class WebShareMode implements Serializable, Sharable {

    public String share;

    public String share_url;

    public String share_title;

    public String share_content;

    public String share_image;

    @Override
    public String getShareUrl(SHARE_MEDIA platForm) {
        return share_url;
    }

    @Override
    public String getShareContent(SHARE_MEDIA platForm) {
        return share_content;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platForm) {
        return share_title;
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA platForm) {
        // The thumb comes straight from share_image, with no fallback when that field is null or
        // empty.
        return share_image;
    }
}
