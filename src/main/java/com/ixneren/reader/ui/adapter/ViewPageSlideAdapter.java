/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter. The page count
 * comes from the fragment list, and each page title is read from the title list at the same index.
 */
package com.ixneren.reader.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of given fragments, each titled by the title at its index (a TabLayout shows them).
 */
public class ViewPageSlideAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    /**
     * Must hold at least as many titles as mFragments has fragments, or getPageTitle throws for
     * any page without one.
     */
    private List<String> mTitles;

    public ViewPageSlideAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
