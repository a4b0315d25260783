// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which no registry serves: a layout that wraps a scrollable view, lets it be pulled past its start or end and then calls its listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH}

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;
    private final T refreshableView;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean interceptMode;
    private boolean refreshing;
    private boolean dragging;
    private boolean pullFromEnd;
    private float initialPos, lastPos, lastOther;
    private OnRefreshListener2<T> listener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(isHorizontal() ? HORIZONTAL : VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (48 * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isHorizontal();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Children given in a layout go into the refreshable view, as with the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView == null || child == refreshableView) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** When set, the view keeps its parent from taking a gesture it began, until it turns out to run across the pull axis. */
    public void setInterceptMode(boolean interceptMode) {
        this.interceptMode = interceptMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh that a pull started and puts the view back. */
    public void eh() {
        refreshing = false;
        scrollTo(0, 0);
    }

    private float pos(MotionEvent e) {
        return isHorizontal() ? e.getX() : e.getY();
    }

    private float other(MotionEvent e) {
        return isHorizontal() ? e.getY() : e.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialPos = lastPos = pos(ev);
                lastOther = other(ev);
                dragging = false;
                if (interceptMode && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = pos(ev) - lastPos, otherDiff = other(ev) - lastOther;
                if (Math.abs(diff) > touchSlop || Math.abs(otherDiff) > touchSlop) {
                    if (Math.abs(otherDiff) > Math.abs(diff)) {
                        if (interceptMode && getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (diff > 0 && mode != Mode.PULL_FROM_END && isReadyForPullStart()) {
                        dragging = true;
                        pullFromEnd = false;
                    } else if (diff < 0 && mode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
                        dragging = true;
                        pullFromEnd = true;
                    }
                    lastPos = pos(ev);
                    lastOther = other(ev);
                    if (dragging) initialPos = lastPos;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                int offset = Math.round((initialPos - pos(ev)) / FRICTION);
                offset = pullFromEnd ? Math.max(0, offset) : Math.min(0, offset);
                if (isHorizontal()) scrollTo(offset, 0); else scrollTo(0, offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                int pulled = Math.abs(isHorizontal() ? getScrollX() : getScrollY());
                // Snaps back to rest at once and shows no loading header or footer, unlike the
                // PullToRefresh library, which keeps its loading layout in view while refreshing
                // until onRefreshComplete.
                scrollTo(0, 0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= threshold && listener != null) {
                    refreshing = true;
                    if (pullFromEnd) listener.onPullUpToRefresh(this); else listener.onPullDownToRefresh(this);
                }
                return true;
        }
        return false;
    }
}
