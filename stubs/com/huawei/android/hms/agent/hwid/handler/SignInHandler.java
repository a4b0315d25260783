// Stand-in for Huawei HMSAgent (com.huawei.android.hms.agent), which can't be had here: the sign-in result callback.
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public interface SignInHandler {
    void onResult(int rtnCode, SignInHuaweiId signInResult);
}
