/*
 * Builds the Intent for an author's page from a link whose prefix is followed by digits.
 * matchTarget URL-decodes the uri, matches it against the single table pattern and, on a match,
 * fills the uid, an empty name and type 1; any other uri yields null.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.AuthorPageActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * kpath://author/{uid} opens the author's page.
 */
public class AuthorRouter extends Router {

    private static final String TAG_AUTHOR = PREFIX_AUTHOR + "\\d+";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_AUTHOR
    };

    public AuthorRouter() {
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
                case TAG_AUTHOR:
                    intent = new Intent(context, AuthorPageActivity.class);
                    // The uid goes in as the String that getUriNumberParam returns, not parsed to
                    // an int as FreeBookRouter and RankRouter do with their numbers.
                    intent.putExtra(AuthorPageActivity.INTENT_UID, getUriNumberParam(urlDecode));
                    intent.putExtra(AuthorPageActivity.INTENT_NAME, "");
                    intent.putExtra(AuthorPageActivity.INTENT_TYPE, 1);
                    break;
            }
        }
        return intent;
    }
}
