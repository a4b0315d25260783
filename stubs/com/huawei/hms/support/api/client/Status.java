// Stand-in for Huawei HMS (com.huawei.hms.support.api.client), which can't be had here: a call's status.
package com.huawei.hms.support.api.client;

public class Status {
    private final int statusCode;
    private final String message;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + message + "}";
    }
}
