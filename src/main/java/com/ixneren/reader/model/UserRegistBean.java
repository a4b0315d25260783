/*
 * Registration body: mobile, SMS auth_code, password and app_key.
 */
package com.ixneren.reader.model;

/**
 * 注册请求体
 */
public class UserRegistBean {

    public String mobile;

    /**
     * 短信验证码
     */
    public String auth_code;

    public String password;

    public String app_key;
}
