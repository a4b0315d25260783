/*
 * Maps a finished-books link to FinishedBooksActivity. matchTarget URL-decodes the uri, finds the
 * matching table pattern through the base Router and returns a plain Intent with no extras, or
 * null when nothing matches.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.FinishedBooksActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * kpath://singlesale opens the finished-books screen.
 */
public class FinishedBooksRouter extends Router {

    /**
     * "/?" accepts the prefix with or without one trailing slash; the pattern text doubles as the
     * switch case below.
     */
    private static final String TAG_LIST = PREFIX_FINISHED + "/?";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_LIST
    };

    public FinishedBooksRouter() {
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
                case TAG_LIST:
                    intent = new Intent(context, FinishedBooksActivity.class);
                    break;
            }
        }
        return intent;
    }
}
