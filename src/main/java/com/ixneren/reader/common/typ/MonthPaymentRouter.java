/*
 * Maps a monthly-payment link to MonthPaymentActivity. matchTarget URL-decodes the uri, finds the
 * matching table pattern through the base Router and returns a plain Intent with no extras, or
 * null when nothing matches.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.MonthPaymentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * kpath://baoyuebs opens the monthly-payment book store.
 */
public class MonthPaymentRouter extends Router {

    /**
     * "/?" accepts the prefix with or without one trailing slash; the pattern text is also the
     * switch case below.
     */
    private static final String TAG_MONTH = PREFIX_MONTH_PAYMENT + "/?";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_MONTH
    };

    public MonthPaymentRouter() {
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
                case TAG_MONTH:
                    intent = new Intent(context, MonthPaymentActivity.class);
                    break;
            }
        }
        return intent;
    }
}
