// Stand-in for Jude's FitSystemWindowLayout library (com.jude.fitsystemwindowlayout, the obfuscated name the code imports), which no registry serves: its status bar helper.
package com.jude.fitsystemwindowlayout;

import android.content.Context;

public class a {
    /** Height in px of the system status bar, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
