/*
 * Keeps a row of dot images in step with a ViewPager's page. The constructor clears the row, adds
 * count dots and marks the current page. After that, onPageSelected repaints every dot. The
 * constructor doesn't register itself, so the caller must add it to the pager as a page-change
 * listener.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

/**
 * Fills a row with one dot per page and marks the dot of the page shown.
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private LinearLayout dotLayout;
    private int count;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout dotLayout, int count) {
        this.dotLayout = dotLayout;
        this.count = count;
        dotLayout.removeAllViews();
        // This is 3 dp on each side converted to pixels; at density 2.0 it gives 6 px.
        int margin = (int) (3 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dotLayout.addView(dot, params);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes dotLayout still has count children. A position outside 0 to count-1 leaves every
        // dot unfocused.
        for (int i = 0; i < count; i++) {
            ((ImageView) dotLayout.getChildAt(i)).setImageResource(i == position
                    ? R.drawable.ic_page_indicator_focused : R.drawable.ic_page_indicator);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
