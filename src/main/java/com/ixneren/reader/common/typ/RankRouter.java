/*
 * Opens a ranking screen. matchTarget URL-decodes the uri and matches it against two table
 * patterns: the prefix with one number sets only the ranking id, the prefix with two numbers split
 * by a slash also sets the site. Both numbers are parsed with Integer.parseInt, and a uri that
 * matches neither gives null.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.RanklistActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * kpath://rank/{type}[/{site}] opens that ranking, on the given site's tab.
 */
public class RankRouter extends Router {

    private static final String TAG_RANK = PREFIX_RANK + "\\d+";
    /**
     * This entry and TAG_RANK differ only by the "/\\d+" tail, so which case runs depends on which
     * pattern the base Router returns for a uri.
     */
    private static final String TAG_RANK_SITE = PREFIX_RANK + "\\d+/\\d+";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_RANK,
            TAG_RANK_SITE
    };

    public RankRouter() {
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
                case TAG_RANK:
                    intent = new Intent(context, RanklistActivity.class);
                    intent.putExtra(RanklistActivity.INTENT_ID, Integer.parseInt(getUriNumberParam(urlDecode)));
                    break;
                case TAG_RANK_SITE:
                    // params[0] becomes the ranking id and params[1] the site; e.g. with "7" and
                    // "2" here the intent gets INTENT_ID 7 and SITE 2.
                    String[] params = getUriNumberParams(urlDecode, 2);
                    intent = new Intent(context, RanklistActivity.class);
                    intent.putExtra(RanklistActivity.INTENT_ID, Integer.parseInt(params[0]));
                    intent.putExtra(RanklistActivity.SITE, Integer.parseInt(params[1]));
                    break;
            }
        }
        return intent;
    }
}
