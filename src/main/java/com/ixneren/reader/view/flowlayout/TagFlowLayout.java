/*
 * Shows one view per adapter item in a FlowLayout. setAdapter links the adapter to this layout, so
 * the adapter's notifyDataChanged later calls build, which removes all tags and creates them again
 * from the adapter's data. A tap on a tag is reported with its index at the time of the build.
 */
package com.ixneren.reader.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A FlowLayout of tags made by a TagAdapter; it rebuilds them when the adapter's data changes
 * and reports a tap on a tag with its position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * The tags' data and the view of each.
     */
    public abstract static class TagAdapter<T> {
        /**
         * Kept as given, without a copy; after changing it, call notifyDataChanged to rebuild the
         * tags.
         */
        private final List<T> mDatas;
        private TagFlowLayout mLayout;

        public TagAdapter(List<T> datas) {
            mDatas = datas;
        }

        public List<T> getLists() {
            return mDatas;
        }

        public int getCount() {
            // A null list counts as no tags.
            return mDatas == null ? 0 : mDatas.size();
        }

        public T getItem(int position) {
            return mDatas.get(position);
        }

        /**
         * Does nothing until the adapter has been passed to setAdapter.
         */
        public void notifyDataChanged() {
            if (mLayout != null) {
                mLayout.build();
            }
        }

        public abstract View getView(FlowLayout parent, int position, T t);
    }

    private TagAdapter mAdapter;
    private OnTagClickListener mListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        // The back link is what lets notifyDataChanged rebuild this layout; a null adapter fails
        // here.
        adapter.mLayout = this;
        build();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void build() {
        // Every rebuild discards all tag views and asks getView for new ones, so no state set on
        // old views is kept.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set before or after
                    // setAdapter.
                    if (mListener != null) {
                        mListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }
}
