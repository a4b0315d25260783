/*
 * Splits an authorization answer map into a status, a result code and an auth code. Each of the
 * three is left null when its source is absent.
 */
package com.ixneren.reader.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 与 result。result 形如 k1=v1&k2=v2，从中取出 result_code 与 auth_code；
 * removeBrackets 为 true 时去掉取值两端的引号或花括号
 */
public class AuthResult {

    private String resultStatus;

    private String resultCode;

    private String authCode;

    /**
     * A null map leaves every field null. A map without a result entry sets only resultStatus.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // Only the first '=' splits a pair, so a value may itself hold '=': auth_code=a=b
            // gives the auth code a=b.
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = strip(value);
            }
            // Other keys are ignored, and a repeated key keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * Removes one pair of ends only when both match the same kind: {x} becomes x, but a value
     * opening with a quote and closing with } is kept whole, as is a lone quote character.
     */
    private static String strip(String value) {
        if (value.length() >= 2) {
            char first = value.charAt(0);
            char last = value.charAt(value.length() - 1);
            if ((first == '"' && last == '"') || (first == '{' && last == '}')) {
                return value.substring(1, value.length() - 1);
            }
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
