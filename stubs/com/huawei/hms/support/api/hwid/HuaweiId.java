// Stand-in for Huawei ID sign-in (com.huawei.hms.support.api.hwid), which can't be had here: a sign-in result read back is a failed one.
package com.huawei.hms.support.api.hwid;

import android.content.Intent;

import com.huawei.hms.support.api.client.Status;

public final class HuaweiId {
    public static final class HuaweiIdApi {
        public static SignInResult getSignInResultFromIntent(Intent data) {
            return new SignInResult(new Status(1, "HMS is not available"), null);
        }
    }
}
