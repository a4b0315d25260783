package com.ixneren.reader.gson;

/**
 * A server answer whose status code is not 0, or a local failure given a code of its own.
 */
public class ApiCodeException extends RuntimeException {

    private final int code;

    public ApiCodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
