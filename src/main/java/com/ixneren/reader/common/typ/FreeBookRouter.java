/*
 * Opens today's free books. matchTarget URL-decodes the uri and matches it against two table
 * patterns: the bare prefix opens the screen with no extras, the prefix followed by digits also
 * passes that number, parsed to an int, as the site. No match gives null.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.TodayFreeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * kpath://free/[{site}] opens today's free books, on the given site (2 male, 3 female).
 */
public class FreeBookRouter extends Router {

    private static final String TAG_FREE = PREFIX_FREE;
    /**
     * Integer.parseInt throws NumberFormatException if the string from getUriNumberParam is not a
     * number within int range, and "\\d+" sets no limit on how many digits follow.
     */
    private static final String TAG_FREE_SITE = PREFIX_FREE + "\\d+";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_FREE,
            TAG_FREE_SITE
    };

    public FreeBookRouter() {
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
                case TAG_FREE:
                    intent = new Intent(context, TodayFreeActivity.class);
                    break;
                case TAG_FREE_SITE:
                    intent = new Intent(context, TodayFreeActivity.class);
                    intent.putExtra(TodayFreeActivity.SITE, Integer.parseInt(getUriNumberParam(urlDecode)));
                    break;
            }
        }
        return intent;
    }
}
