package com.ixneren.reader.ui.adapter;

import android.view.View;

import java.util.List;

/**
 * Pages the tag pages of the feed's tags row: the same view pager adapter as ViewPagerAdater.
 */
public class TipsViewPagerAdapter extends ViewPagerAdater {

    public TipsViewPagerAdapter(List<View> views) {
        super(views);
    }
}
