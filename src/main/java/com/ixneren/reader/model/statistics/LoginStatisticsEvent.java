/*
 * Carries the login method string, set once through the constructor.
 */
package com.ixneren.reader.model.statistics;

/**
 * 统计：登录成功及登录方式
 */
public class LoginStatisticsEvent {

    public String login_type;

    public LoginStatisticsEvent(String login_type) {
        this.login_type = login_type;
    }
}
