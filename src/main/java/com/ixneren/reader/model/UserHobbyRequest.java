/*
 * Extends BaseBean and carries one int flag, data.is_hoby.
 */
package com.ixneren.reader.model;

/**
 * 用户的阅读偏好
 */
public class UserHobbyRequest extends BaseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * 0 未设置
         */
        public int is_hoby;
    }
}
