// Stand-in for Huawei HMSAgent (com.huawei.android.hms.agent), which can't be had here: the pay result callback.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {
    void onResult(int retCode, PayResultInfo payInfo);
}
