/*
 * Sends web links to WebViewActivity. A plain http or https uri is passed on unchanged, while an
 * h5 link loses its prefix and the rest is URL-decoded before it becomes the extra; the whole uri
 * is not decoded first, unlike in the other routers.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * http(s) links open as they are in the web view; kpath://h5/{url} opens the decoded url there.
 */
public class HttpRouter extends Router {

    private static final String TAG_HTTP = "https?://.+";
    private static final String TAG_H5 = PREFIX_URL + ".+";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_HTTP,
            TAG_H5
    };

    public HttpRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String uri) {
        Intent intent = null;
        Pattern p = matchPattern(uri);
        if (p != null) {
            String url = uri;
            if (TAG_H5.equals(p.pattern())) {
                url = uri.substring(PREFIX_URL.length());
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // the raw url is used
                }
            }
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.INTENT_ID, url);
        }
        return intent;
    }
}
