// Stand-in for the Alipay SDK (com.alipay.sdk.app), a pay service that can't be had here: every pay answers "user cancelled" (resultStatus 6001), unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set ONLY by test code, to make payV2 answer this map instead of the cancelled one; main code never sets it. */
    public static volatile Map<String, String> resultForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (resultForTests != null) return new HashMap<>(resultForTests);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
