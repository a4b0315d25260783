/*
 * Builds the store screen's pager from the server's header tabs and keeps the search box hint.
 * configViews wires the search box and asks the presenter for the tabs and the hot search. The
 * presenter answers through showBookTabInfo, which makes one page per tab, and through
 * showHotSearch, which stores the first interest title as searchHint. Page switches arrive as
 * EventBus events in onChangeTab. selectPage parks a requested index in pendingPage until the
 * adapter has enough pages, so a switch that arrives before the tabs load still takes effect. The
 * EventBus registration in initDatas is paired with the unregister in onDestroyView, which also
 * detaches the presenter.
 */
package com.ixneren.reader.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookShopTopTabResult;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.adapter.ViewPageSlideAdapter;
import com.ixneren.reader.ui.contract.BookShopContract;
import com.ixneren.reader.ui.presenter.BookShopPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Book-store tab of the main screen: the store's header tabs from the server, one page each (the
 * featured feeds and the category overview), and a search box showing the recommended search.
 */
public class BookShopFragment extends BaseFragment implements BookShopContract.View {

    /**
     * A header tab of this type is the category overview; any other type is a featured feed.
     */
    public static final int TYPE_CATEGORY = 4;

    @Inject
    BookShopPresenter mPresenter;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    /**
     * Passed to SearchActivity on a tap. It stays empty until showHotSearch gets a title, so an
     * early tap sends an empty hint.
     */
    private String searchHint = "";
    /**
     * Page index waiting for the pager to have that many pages; -1 means no request is waiting.
     */
    private int pendingPage = -1;

    public static BookShopFragment newInstance() {
        return new BookShopFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshop;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startActivity(mContext, searchHint);
            }
        });
        mPresenter.getBookShopTabInfo();
        mPresenter.getHotSearch();
    }

    @Override
    public void showBookTabInfo(BookShopTopTabResult result) {
        // A missing result or an unbound pager leaves the current pages as they are.
        if (result == null || result.data == null || mViewPager == null) {
            return;
        }
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (BookShopTopTabResult.TabBean tab : result.data) {
            // pages and titles grow in step, so page i carries the name of tab i in server order.
            if (tab.type == TYPE_CATEGORY) {
                pages.add(BookRoomFragment.newInstance());
            } else {
                pages.add(WellChosenFragment.newInstance(tab.type, tab.sex));
            }
            titles.add(tab.name);
        }
        // The limit equals the page count, so every page's fragment stays alive while the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setAdapter(new ViewPageSlideAdapter(getChildFragmentManager(), pages, titles));
        mTabLayout.setupWithViewPager(mViewPager);
        // Applies a page requested before the tabs arrived; for example, pendingPage 2 with three
        // tabs selects the third page and resets pendingPage to -1.
        if (pendingPage >= 0) {
            selectPage(pendingPage);
        }
    }

    @Override
    public void showHotSearch(HotSearchResult result) {
        if (result != null && result.data != null && result.data.lists != null
                && result.data.lists.interest != null && result.data.lists.interest.lists != null
                && result.data.lists.interest.lists.size() > 0) {
            // Only the first interest item is used. searchHint takes its title even when that
            // title is empty, but the box text changes only for a non-empty title.
            searchHint = result.data.lists.interest.lists.get(0).title;
            if (!TextUtils.isEmpty(searchHint) && tvSearch != null) {
                tvSearch.setText(searchHint);
            }
        }
    }

    /**
     * A ChangeTabEvent for the store tab with a page index turns the store to that page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(ChangeTabEvent event) {
        if (event.tab == MainActivity.TAB_BOOKSHOP && event.subTab >= 0) {
            selectPage(event.subTab);
        }
    }

    private void selectPage(int page) {
        // Example: with three pages, index 2 is selected and the wait is cleared. Index 3, or any
        // index asked for before the adapter exists, is kept in pendingPage for the next
        // showBookTabInfo.
        if (mViewPager != null && mViewPager.getAdapter() != null && page < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(page);
            pendingPage = -1;
        } else {
            pendingPage = page;
        }
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops tab-change events and presenter callbacks once the views are gone.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }
}
