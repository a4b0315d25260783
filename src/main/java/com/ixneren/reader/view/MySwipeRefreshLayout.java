/*
 * Decides per gesture whether the refresh layout may take over. It records the down point, and
 * once a move drifts sideways past the touch slop and more than vertically, it marks the gesture
 * sideways and declines to intercept until the next down; in all other cases SwipeRefreshLayout's
 * own logic decides.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh that leaves sideways drags to its content (e.g. a banner): a gesture is taken
 * only once it moves more vertically than horizontally.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each new gesture starts undecided.
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // e.g. with a slop of 16, dx 20 and dy 10 is sideways; dx 10 and dy 2 is still
                // under the slop, so the parent class decides.
                if (dx > touchSlop && dx > dy) {
                    sideways = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // Also reached on ACTION_DOWN, so the parent class still sees each gesture start.
        return super.onInterceptTouchEvent(ev);
    }
}
