package com.ixneren.reader.exception;

import com.google.gson.JsonParseException;
import com.ixneren.reader.gson.ApiCodeException;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * A failed request as the screens see it: the server's status code (or a local one below) and a
 * message fit to show.
 */
public class ApiException extends Exception {

    /**
     * Local codes. A server status code is kept as it is, and an HTTP answer other than 2xx keeps
     * its HTTP code.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    private final int code;
    private String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    /**
     * Turns whatever a request failed with into an ApiException.
     */
    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ApiCodeException) {
            return new ApiException(e, ((ApiCodeException) e).getCode(), e.getMessage());
        }
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(e, UNKNOWN, "未知错误");
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
