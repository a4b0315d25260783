/*
 * Sign-in request body carrying only access_token and app_key.
 */
package com.ixneren.reader.model;

/**
 * 签到请求体
 */
public class SignBean {

    public String access_token;

    public String app_key;
}
