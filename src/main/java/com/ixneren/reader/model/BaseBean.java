package com.ixneren.reader.model;

/**
 * 接口返回的公共部分：status.code 为 0 表示成功，否则 msg 为错误信息
 */
public class BaseBean {

    public Status status;

    public static class Status {

        public int code;

        public String msg;
    }
}
