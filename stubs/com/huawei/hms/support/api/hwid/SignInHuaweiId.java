// Stand-in for Huawei ID sign-in (com.huawei.hms.support.api.hwid), which can't be had here: a signed-in account.
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String uid, displayName, openId, accessToken, photoUrl;
    private final int gender;

    public SignInHuaweiId(String uid, String displayName, String openId, String accessToken, String photoUrl, int gender) {
        this.uid = uid;
        this.displayName = displayName;
        this.openId = openId;
        this.accessToken = accessToken;
        this.photoUrl = photoUrl;
        this.gender = gender;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getGender() {
        return gender;
    }
}
