package com.ixneren.reader.common.typ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.utils.StringUtils;

/**
 * Opens the screen that a server target string (kpath://, typ:// or http link) names. A target
 * that no router knows is ignored.
 */
public class TypeParse {

    public static void parseTarget(Context context, String target) {
        if (StringUtils.isBlank(target)) {
            return;
        }
        target = target.trim();
        Router router = RouterFactory.matchRouter(target);
        if (router == null) {
            return;
        }
        Intent intent = router.matchTarget(context, target);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
