/*
 * Fills the flipper with one single-line TextView per notice and, when there are two or more,
 * flips upward through them on a timer. Every call to setNoticeData throws away the previous views
 * and timer first, so the bar only ever shows the latest list.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.ui.adapter.ItemClickListener;

import java.util.List;

/**
 * Notice bar that shows one notice line at a time and scrolls up to the next every few seconds.
 * A tap reports the position of the notice shown.
 */
public class VerticalNotice extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;

    public VerticalNotice(Context context) {
        super(context);
    }

    public VerticalNotice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoticeData(List<WellChosenData.Book> notices, final ItemClickListener listener) {
        // Stops the old timer before its children are removed, so it never flips over an emptied
        // or half-rebuilt list.
        stopFlipping();
        removeAllViews();
        // A null list leaves the bar empty, with no click handler and no flipping.
        if (notices == null) {
            return;
        }
        for (WellChosenData.Book notice : notices) {
            TextView textView = new TextView(getContext());
            // The title is shown, or the content when the title is null or empty.
            textView.setText(TextUtils.isEmpty(notice.title) ? notice.content : notice.title);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Children are added in list order, so getDisplayedChild() equals the index of the shown
        // notice in the list.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && getChildCount() > 0) {
                    listener.onItemClick(getDisplayedChild());
                }
            }
        });
        // A single notice stays still, because no animations or flipping are set up for it.
        if (notices.size() > 1) {
            // Enters from one own height below (Y 1 to 0) while the old line leaves to one height
            // above (Y 0 to -1), so text scrolls up over 500 ms.
            TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            in.setDuration(500);
            TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
            out.setDuration(500);
            setInAnimation(in);
            setOutAnimation(out);
            // Each line stays 3000 ms before the next 500 ms scroll.
            setFlipInterval(FLIP_INTERVAL);
            startFlipping();
        }
    }
}
