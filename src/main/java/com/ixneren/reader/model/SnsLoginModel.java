/*
 * Third-party login body. It holds the platform ids and token, nickname, avatar and gender, plus
 * channel, merchant and device_flag; sns_type is an int.
 */
package com.ixneren.reader.model;

/**
 * 第三方登录的请求体
 */
public class SnsLoginModel {

    public String app_key;

    public String nick_name;

    public String union_id;

    public String open_id;

    public String open_token;

    public int sns_type;

    public String channel;

    public String merchant;

    public String avatar;

    public String device_flag;

    /**
     * "1" 男，"2" 女
     */
    public String gender;
}
