/*
 * Builds a horizontal strip of equal-width labels from a list of strings and keeps the selected
 * one's index in mSelected. setData rebuilds all labels and selects the first without notifying
 * the listener. A later tap on an unselected label restyles the strip through select and then
 * reports to the SelectionLayout.OnSelectListener, with index always 0 plus the label's position
 * and text; a tap on the selected label does nothing.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.List;

/**
 * One row of tab labels. The first label starts selected; a tap on another one selects it and
 * reports it to the OnSelectListener.
 */
public class ChildView extends LinearLayout {

    private SelectionLayout.OnSelectListener mListener;
    /**
     * -1 means nothing is selected, which stays so after setData with an empty list.
     */
    private int mSelected = -1;

    public ChildView(Context context) {
        this(context, null);
    }

    public ChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<String> data) {
        removeAllViews();
        mSelected = -1;
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(data.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15);
            tv.setPadding(0, padding, 0, padding);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != mSelected) {
                        select(position);
                        if (mListener != null) {
                            mListener.onSelect(0, position, ((TextView) v).getText().toString());
                        }
                    }
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The first label starts selected without a call to the listener.
        if (data.size() > 0) select(0);
    }

    public void setOnSelectListener(SelectionLayout.OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Restyles every child, so exactly one label shows the main colour; it casts each child to
     * TextView, as setData adds only those.
     */
    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setSelected(i == position);
            tv.setTextColor(i == position ? getResources().getColor(R.color.main) : Color.parseColor("#FF666666"));
        }
    }
}
