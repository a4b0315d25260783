/*
 * Opens a book's detail page from a link whose prefix is followed by digits. matchTarget
 * URL-decodes the uri, matches it against the one table pattern and fills the book id, an empty
 * title and index 1; any other uri yields null.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.BookDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * kpath://book/{id} opens the book's detail page.
 */
public class BookRouter extends Router {

    /**
     * "\\d+" asks for at least one digit after the prefix, so the prefix alone gets no Intent.
     */
    private static final String TAG_BOOK = PREFIX_YPE_BOOK + "\\d+";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_BOOK
    };

    public BookRouter() {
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
                case TAG_BOOK:
                    intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra(BookDetailActivity.INTENT_ID, getUriNumberParam(urlDecode));
                    intent.putExtra(BookDetailActivity.INTENT_TITLE, "");
                    intent.putExtra(BookDetailActivity.INTENT_INDEX, 1);
                    break;
            }
        }
        return intent;
    }
}
