// Stand-in for Huawei HMS pay (com.huawei.hms.support.api.pay), which can't be had here: any pay result read back is a cancelled one (unpaid).
package com.huawei.hms.support.api.pay;

import android.content.Intent;

public final class HuaweiPay {
    public static final class HuaweiPayApi {
        public static PayResultInfo getPayResultInfoFromIntent(Intent data) {
            return data == null ? null : new PayResultInfo(30000);
        }
    }
}
