package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of choices; a tap on one is reported to its OnSelectListener.
 */
public class SelectionLayout extends LinearLayout {

    public interface OnSelectListener {
        /**
         * @param index    the row of the choice
         * @param position the choice within its row
         * @param text     the choice's label
         */
        void onSelect(int index, int position, String text);
    }

    public SelectionLayout(Context context) {
        super(context);
    }

    public SelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
