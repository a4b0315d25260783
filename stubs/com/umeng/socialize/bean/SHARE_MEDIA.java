// Stand-in for Umeng Share (com.umeng.socialize), a share and social sign-in service that can't be had here: the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
