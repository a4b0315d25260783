/*
 * Rewrites every outgoing OkHttp request by appending a fixed set of client query parameters to
 * its URL: app version, client type, filter flag, channel, merchant, access version, cps and, for
 * a signed-in user, cps source and opid. It also adds a "Connection: close" header before passing
 * the request down the chain.
 */
package com.ixneren.reader.api.support;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.utils.AppStateUtils;
import com.ixneren.reader.utils.ChannelUtils;
import com.ixneren.reader.utils.TextStyler;
import com.ixneren.reader.utils.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 相关请求头参数的拼装
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        StringBuilder sb = new StringBuilder(originRequest.url().toString());
        // Picks the separator so the parameters either join an existing query or start a new one.
        // For example, ".../list?page=1" becomes ".../list?page=1&_versions=..." and ".../list"
        // becomes ".../list?_versions=...".
        if (sb.indexOf("?") != -1) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append("_versions=").append(TextStyler.getAppVersion(ReaderApplication.getInstance()));
        sb.append("&client_type=").append(2);
        sb.append("&_filter_data=1");
        sb.append("&channel=").append(2);
        sb.append("&merchant=").append(ChannelUtils.getMerchant(ReaderApplication.getInstance()));
        // This is a substring search over the whole URL built so far, so only the order-create
        // path gets access version 0; every other URL gets 2.
        if (sb.indexOf("api.bookhost.example/v2/user/order/create") != -1) {
            sb.append("&_access_version=0");
        } else {
            sb.append("&_access_version=2");
        }
        sb.append("&cps=" + AppStateUtils.getCps());
        // User info is read fresh on each request, and cps_source and cps_opid are appended only
        // when the stored uid is positive.
        if(UserManager.getInstance().getUserInfo().data.uid>0) {
            sb.append("&cps_source=" + UserManager.getInstance().getCpsSource());
            sb.append("&cps_opid=" + UserManager.getInstance().getCpsOpid());
        }
        Request request = originRequest.newBuilder()
                .url(sb.toString())
                .addHeader("Connection", "close")
                .build();

        return chain.proceed(request);
    }
}
