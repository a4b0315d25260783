package com.ixneren.reader.utils;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

/**
 * Toolbars of screens drawn under a transparent status bar.
 */
public class ToolbarUtils {

    /** Moves the toolbar's content below the status bar. */
    public static void adjustToolbar(Toolbar toolbar) {
        if (toolbar == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBar = ScreenUtils.getStatusBarHeight(toolbar.getContext());
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBar,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBar;
            toolbar.setLayoutParams(lp);
        }
    }
}
