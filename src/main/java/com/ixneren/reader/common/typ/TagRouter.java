/*
 * Turns a tag link into a search. matchTarget URL-decodes the uri, matches the prefix followed by
 * any text, and passes that text as both the query and the title of SearchActivity; any other uri
 * yields null.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.SearchActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * typ://tag/{tag} searches the books with that tag.
 */
public class TagRouter extends Router {

    private static final String TAG_TAG = PREFIX_TAG + ".+";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_TAG
    };

    public TagRouter() {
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
                case TAG_TAG:
                    // The tag is cut from the decoded uri, so the prefix followed by
                    // "fantasy%20sci" searches for "fantasy sci".
                    String tag = urlDecode.substring(PREFIX_TAG.length());
                    intent = new Intent(context, SearchActivity.class);
                    intent.putExtra(SearchActivity.INTENT_QUERY, tag);
                    intent.putExtra(SearchActivity.INTENT_TITLE, tag);
                    break;
            }
        }
        return intent;
    }
}
