package com.ixneren.reader.utils.url;

import android.content.Context;

import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.utils.DeviceUtils2;

/**
 * Adds who is asking to a web page's URL: the user's uid and token, or for a guest the device.
 */
public class UrlBuilder {

    private static final UrlBuilder INSTANCE = new UrlBuilder();

    public static UrlBuilder getInstance() {
        return INSTANCE;
    }

    public String buildUserUrl(String url, UserLoginModel model, Context context) {
        return append(url, "uid=" + model.data.uid + "&access_token=" + (model.data.access_token == null ? "" : model.data.access_token)
                + "&device_flag=" + DeviceUtils2.getDeviceFlag(context));
    }

    public String buildGuestUrl(String url, Context context) {
        return append(url, "device_flag=" + DeviceUtils2.getDeviceFlag(context));
    }

    private static String append(String url, String params) {
        return url + (url.contains("?") ? "&" : "?") + params;
    }
}
