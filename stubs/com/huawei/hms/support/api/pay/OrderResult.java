// Stand-in for Huawei HMS pay (com.huawei.hms.support.api.pay), which can't be had here: an order query's answer.
package com.huawei.hms.support.api.pay;

public class OrderResult {
    private final String requestId;

    public OrderResult(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
