package com.ixneren.reader.utils;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat API object used for WeChat pay; the app id is registered with each pay request.
 */
public class WxApiFactory {

    public static IWXAPI createWxApi(Context context) {
        return WXAPIFactory.createWXAPI(context, null);
    }
}
