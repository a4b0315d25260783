// Stand-in for Huawei ID sign-in (com.huawei.hms.support.api.hwid), which can't be had here: a sign-in result.
package com.huawei.hms.support.api.hwid;

import com.huawei.hms.support.api.client.Status;

public class SignInResult {
    private final Status status;
    private final SignInHuaweiId account;

    public SignInResult(Status status, SignInHuaweiId account) {
        this.status = status;
        this.account = account;
    }

    public boolean isSuccess() {
        return status.getStatusCode() == 0 && account != null;
    }

    public Status getStatus() {
        return status;
    }

    public SignInHuaweiId getSignInHuaweiId() {
        return account;
    }
}
