/*
 * Turns an activity-centre link into an Intent for ActivityCenterActivity. matchTarget URL-decodes
 * the uri, asks the base Router which table pattern it matches and switches on that pattern's
 * text; a uri that matches nothing gives null.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.ActivityCenterActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * typ://activity/ opens the activity centre.
 */
public class ActivityRouter extends Router {

    /**
     * ".*" lets any suffix, even an empty one, follow the prefix, and no part of it is passed on.
     */
    private static final String TAG_ACTIVITY = PREFIX_ACTIVITY + ".*";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_ACTIVITY
    };

    public ActivityRouter() {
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
                case TAG_ACTIVITY:
                    intent = new Intent(context, ActivityCenterActivity.class);
                    break;
            }
        }
        return intent;
    }
}
