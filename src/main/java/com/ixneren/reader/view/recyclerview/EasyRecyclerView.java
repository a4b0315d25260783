/*
 * Stacks a RecyclerView inside a swipe-refresh layout, with a full-size error view on top of it in
 * this FrameLayout. Callers set up the list through the pass-through methods, call showError after
 * a failed load and setRefreshing to drive the spinner. Inserted rows or a tap on the error line
 * hide the error again.
 */
package com.ixneren.reader.view.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;
import com.ixneren.reader.view.recyclerview.swipe.OnRefreshListener;

/**
 * A RecyclerView inside a pull-to-refresh layout, with an error line that covers the list when a
 * first load fails; tapping it refreshes again. The base list screens find it under id
 * recyclerview.
 */
public class EasyRecyclerView extends FrameLayout {

    private final IxnerenSwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private final TextView mErrorView;
    private OnRefreshListener mRefreshListener;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrLayout = new IxnerenSwipeRefreshLayout(context);
        // Pull-to-refresh stays off until setRefreshListener is called.
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        // Rows may be drawn in the recycler's padding area.
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mErrorView = new TextView(context);
        mErrorView.setText("加载失败，点击重试");
        mErrorView.setTextColor(Color.GRAY);
        mErrorView.setGravity(Gravity.CENTER);
        // The error view is added after the list and has an opaque background, so it hides the
        // list completely while visible.
        mErrorView.setBackgroundColor(Color.WHITE);
        mErrorView.setVisibility(GONE);
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap hides the error, shows the spinner and reloads; with no listener it only
                // hides the error.
                showRecycler();
                if (mRefreshListener != null) {
                    setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            }
        });
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    /**
     * New rows hide the error line.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        // Only insertions hide the error; notifyDataSetChanged or a change without insertion
        // leaves it shown. Each call to setAdapter registers one more observer.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showRecycler();
            }
        });
    }

    /**
     * Turns pull-to-refresh on.
     */
    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        // Once enabled here, nothing in this class turns pulling off again.
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted so it can be called before the layout is attached or laid out; calls run in the
        // order made, so true followed by false ends with the spinner off.
        mPtrLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.setRefreshing(refreshing);
            }
        });
    }

    public boolean isRefreshing() {
        // Reads the state now, so just after setRefreshing(true) it may still be false until the
        // posted change runs.
        return mPtrLayout.isRefreshing();
    }

    /**
     * Does not stop the spinner; call setRefreshing(false) as well if it is on.
     */
    public void showError() {
        mErrorView.setVisibility(VISIBLE);
    }

    public void showRecycler() {
        mErrorView.setVisibility(GONE);
    }
}
