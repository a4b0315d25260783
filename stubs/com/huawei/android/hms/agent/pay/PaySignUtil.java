// Stand-in for Huawei HMSAgent's pay signing (com.huawei.android.hms.agent.pay), which can't be had here: no result is ever verified as paid.
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class PaySignUtil {
    public static boolean checkSign(PayResultInfo result, String publicKey) {
        return false;
    }

    public static boolean checkSign(OrderResult result, String publicKey) {
        return false;
    }

    /** Signs an order query; without the merchant's key there is no signature. */
    public static String a(OrderRequest request) {
        return "";
    }
}
