/*
 * Maps a balance link to RechargeActivity. matchTarget URL-decodes the uri, finds the table
 * pattern it matches through the base Router and returns a plain Intent with no extras, or null
 * when nothing matches.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.RechargeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * kpath://balance opens the recharge screen.
 */
public class BalanceRouter extends Router {

    /**
     * "/?" lets the prefix stand alone or with one trailing slash; this same text is the switch
     * case below.
     */
    private static final String TAG_BALANCE = PREFIX_BALANCE + "/?";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_BALANCE
    };

    public BalanceRouter() {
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
                case TAG_BALANCE:
                    intent = new Intent(context, RechargeActivity.class);
                    break;
            }
        }
        return intent;
    }
}
