/*
 * Lets shared content give its link, text, title and thumbnail per share platform, so each
 * platform can get different values.
 */
package com.ixneren.reader.interfaces;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 可分享的内容：按分享平台给出链接、标题、正文和缩略图
 */
public interface Sharable {

    String getShareUrl(SHARE_MEDIA platForm);

    String getShareContent(SHARE_MEDIA platForm);

    String getShareTitle(SHARE_MEDIA platForm);

    String getSharedThumb(SHARE_MEDIA platForm);
}
