/*
 * Maps the notice-list link to NoticeCenterActivity. matchTarget URL-decodes the uri, finds the
 * matching table pattern through the base Router and returns a plain Intent with no extras, or
 * null when nothing matches.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.NoticeCenterActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * kpath://jump/noticelist opens the notice centre.
 */
public class NoticeRouter extends Router {

    /**
     * The fixed text "noticelist" follows the prefix; the link carries no parameters.
     */
    private static final String TAG_NOTICE_LIST = PREFIX_JUMP + "noticelist";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_NOTICE_LIST
    };

    public NoticeRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String uri) {
        Intent intent = null;
        String urlDecode;
        try {
            urlDecode = URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            urlDecode = uri;
        }
        Pattern p = matchPattern(urlDecode);
        if (p != null) {
            switch (p.pattern()) {
                case TAG_NOTICE_LIST:
                    intent = new Intent(context, NoticeCenterActivity.class);
                    break;
            }
        }
        return intent;
    }
}
