/*
 * Username-password login body with private fields and setters only, no getters.
 */
package com.ixneren.reader.model;

/**
 * 账号密码登录的请求体
 */
public class LoginBean {

    private String username;

    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
