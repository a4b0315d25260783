/*
 * Login response. data gives the uid and access_token, the email and password of an
 * auto-registered account, and is_first, whose int status and count describe the first-login
 * monthly gift.
 */
package com.ixneren.reader.model;

/**
 * 登录、注册、第三方登录的返回
 */
public class UserLoginModel extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int uid;

        public String access_token;

        /**
         * 自动注册的账号和密码
         */
        public String email;

        public String password;

        /**
         * 首次登录送包月
         */
        public IsFirst is_first;

        public int getUid() {
            return uid;
        }

        public IsFirst getIs_first() {
            return is_first;
        }
    }

    public static class IsFirst {

        /**
         * Both fields are plain ints, and only count has a getter.
         */
        public int status;

        public int count;

        public int getCount() {
            return count;
        }
    }
}
