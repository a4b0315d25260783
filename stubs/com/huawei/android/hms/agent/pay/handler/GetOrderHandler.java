// Stand-in for Huawei HMSAgent (com.huawei.android.hms.agent), which can't be had here: the order query callback.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

public interface GetOrderHandler {
    void onResult(int retCode, OrderResult checkPayResult);
}
