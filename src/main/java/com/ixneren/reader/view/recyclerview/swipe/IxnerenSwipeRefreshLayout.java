/*
 * Pull-to-refresh layout whose spinner uses the app's main colour; the one-argument constructor
 * passes through to the two-argument one, so code-built and inflated views both get the colour.
 */
package com.ixneren.reader.view.recyclerview.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.ixneren.reader.R;

/**
 * The app's pull-to-refresh layout, in the app's colour.
 */
public class IxnerenSwipeRefreshLayout extends SwipeRefreshLayout {

    public IxnerenSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public IxnerenSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.main);
    }
}
