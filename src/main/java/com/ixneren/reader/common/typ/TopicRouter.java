/*
 * Maps a topic link to TopicActivity. matchTarget URL-decodes the uri, finds the matching table
 * pattern through the base Router and returns a plain Intent, or null when nothing matches.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.TopicActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * kpath://topic/ opens the topic list.
 */
public class TopicRouter extends Router {

    /**
     * "\\w*" allows nothing or letters, digits and underscores after the prefix; that suffix is
     * not passed on.
     */
    private static final String TAG_LIST = PREFIX_TOPIC + "\\w*";

    private static String[] ROUTER_TABLE = new String[]{
            TAG_LIST
    };

    public TopicRouter() {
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
                    intent = new Intent(context, TopicActivity.class);
                    break;
            }
        }
        return intent;
    }
}
