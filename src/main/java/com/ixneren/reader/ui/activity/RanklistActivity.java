/*
 * Shows rank lists in four tabs, each a RankListMaleFragment for the same rank type but a
 * different site id. The rank type, title and optional site arrive as intent extras, and initDatas
 * reads them along with the tab titles and site ids from resources. configViews then builds the
 * fragments, the pager adapter and the tabs, and switches to the tab whose site matches the
 * requested one. The injected presenter is only detached in onDestroy.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.presenter.RankListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RanklistActivity extends BaseActivity{

    /**
     * Intent extra keys; INTENT_ID holds the rank type that initDatas reads into type.
     */
    public static final String INTENT_ID = "type";
    public static final String INTENT_TITLE = "title";
    public static final String SITE = "site";
    @Inject
    RankListPresenter rankListPresenter;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private int type;
    private int mSite;
    private String mTitle;

    private String[] mTitleList;
    /**
     * Parallel to mTitleList: index i is the site id for the tab titled mTitleList[i]; configViews
     * reads indices 0 to 3 of both arrays.
     */
    private int[] mSites;

    private List<Fragment> mViewList = new ArrayList<>();

    /**
     * Without a site extra, mSite reads as -1 and the first tab stays selected.
     */
    public static void startActivity(Context context, int type, String title) {
        context.startActivity(new Intent(context, RanklistActivity.class)
                .putExtra(RanklistActivity.INTENT_ID, type)
                .putExtra(RanklistActivity.INTENT_TITLE, title));
    }

    public static void startActivity(Context context, int type, String title, int site) {
        context.startActivity(new Intent(context, RanklistActivity.class)
                .putExtra(RanklistActivity.INTENT_ID, type)
                .putExtra(RanklistActivity.INTENT_TITLE, title)
                .putExtra(RanklistActivity.SITE, site));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rankListPresenter!=null){
            rankListPresenter.detachView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranklist;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {

        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);

    }

    @Override
    public void initDatas() {

        // type defaults to 1, and mSite defaults to -1, which means no site was requested.
        type = getIntent().getIntExtra(INTENT_ID, 1);
        mSite = getIntent().getIntExtra(SITE, -1);
        mTitle = getIntent().getStringExtra(INTENT_TITLE);
        tv_title.setText(mTitle);
        mTitleList = getResources().getStringArray(R.array.rank_type);
        mSites = getResources().getIntArray(R.array.rank_site);

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void configViews() {

        // Fragments are built in order from mSites[0] to mSites[3], so page i shows site
        // mSites[i]; the last two arguments are fixed at 0 and -1.
        mViewList.add(RankListMaleFragment.newInstance(type, mSites[0], 0, -1));
        mViewList.add(RankListMaleFragment.newInstance(type, mSites[1], 0, -1));
        mViewList.add(RankListMaleFragment.newInstance(type, mSites[2], 0, -1));
        mViewList.add(RankListMaleFragment.newInstance(type, mSites[3], 0, -1));

        // A limit of 4 keeps every other page alive, so switching tabs does not recreate the
        // fragments' views.
        mViewPager.setOffscreenPageLimit(4);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList[position];
            }

            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }
        };

        // setupWithViewPager below removes these tabs and fills the bar again from the adapter's
        // page titles.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[2]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[3]));

        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter);


        //选中与传入站点对应的页面
        if (mSite!=-1){
            int index = 0;
            for (int i = 0; i < mTitleList.length; i++) {
                if (mSite==mSites[i]){
                    index=i;
                }
            }
            mViewPager.setCurrentItem(index);
        }

    }

}
