// Stand-in for Huawei HMS pay (com.huawei.hms.support.api.pay), which can't be had here: a pay result.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    private final int returnCode;

    public PayResultInfo(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
