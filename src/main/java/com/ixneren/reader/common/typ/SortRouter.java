package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.BookClassifyActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

public class SortRouter extends Router {

    private static final String TAG_LIST = PREFIX_TYP_SORT;
    /**
     * The pattern's text doubles as a switch label, which works because pattern() returns exactly
     * this string.
     */
    private static final String TAG_LIST_DETAIL = PREFIX_TYP_SORT_1 + "\\d+";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_LIST,
            TAG_LIST_DETAIL
    };

    public SortRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String uri) {
        Intent intent = null;
        String urlDecode;
        try {
            // The uri is decoded before matching, so percent-encoded characters are compared in
            // their plain form.
            urlDecode = URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If decoding fails, the raw uri is matched instead.
            urlDecode = uri;
        }
        Pattern p = matchPattern(urlDecode);
        if (p != null) {
            switch (p.pattern()) {
                case TAG_LIST:
                    intent = new Intent(context, BookClassifyActivity.class);
                    break;
                case TAG_LIST_DETAIL:
                    String param = getUriNumberParam(uri);
                    intent = new Intent(context, BookRoomTwoLevelActivity.class);
                    intent.putExtra("categoryId", param);
                    intent.putExtra("site", 3);
                    break;
            }
        }
        // Null when the decoded uri matches neither pattern.
        return intent;
    }
}
