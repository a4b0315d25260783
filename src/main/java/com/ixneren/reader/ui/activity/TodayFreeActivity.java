/*
 * Shows today's free books for one site, 2 or 3, as a list whose header holds a banner and a
 * three-book row. initDatas picks the site and fills the tab labels, and configViews installs the
 * header. The header's first bind creates HeaderViewHolder and issues the first fetch. The
 * presenter answers through showTodayFree, showError and complete. Choosing a tab or pulling to
 * refresh fetches again with the current site, and showTodayFree writes into the header holder, so
 * it depends on the header having been bound.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.ui.adapter.TodayFreeImageHolderView;
import com.ixneren.reader.ui.adapter.TodayFreeListAdapter;
import com.ixneren.reader.ui.contract.TodayFreeContract;
import com.ixneren.reader.ui.presenter.TodayFreePresenter;
import com.ixneren.reader.view.ChildView;
import com.ixneren.reader.view.CustomBanner;
import com.ixneren.reader.view.SelectionLayout;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 今日限免<br>
 */
public class TodayFreeActivity extends BaseRVActivity<TodayFreeResult.DataBean.ListsBean> implements TodayFreeContract.View {

    public final String TAG = TodayFreeActivity.class.getSimpleName();
    /**
     * Intent extra key holding the site id; initDatas treats a missing value as site 3.
     */
    public static final String SITE = "site";

    @Inject
    TodayFreePresenter mPresenter;

    @Bind(R.id.childview)
    ChildView mChildView;

    private HeaderViewHolder headerViewHolder;
    /**
     * Site id passed to every getTodayFree call; initDatas overwrites this start value, and tab
     * selection later switches it between 2 and 3.
     */
    private int site = 2;

    /**
     * Tab labels in display order, indexed by currentPostion to title the header sections.
     */
    List<String> siteData = new ArrayList<>();
    /**
     * Index of the selected tab in siteData; it starts at 0, the first tab.
     */
    private int currentPostion = 0;

    /**
     * No SITE extra is added here, so an activity opened this way starts on site 3.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TodayFreeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_free;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // -1 marks a missing extra so that the default below can replace it.
        site = getIntent().getIntExtra(SITE, -1);
        if (site == -1) {
            site = 3;
        }

        // The tab for the starting site comes first, so currentPostion 0 already matches it before
        // any selection; a site other than 2 or 3 leaves siteData empty.
        if (site == 2) {
            siteData.add("男生限免");
            siteData.add("女生限免");
        } else if (site == 3) {
            siteData.add("女生限免");
            siteData.add("男生限免");
        }

        mChildView.setData(siteData);

        mChildView.setOnSelectListener(new SelectionLayout.OnSelectListener() {
            @Override
            public void onSelect(int index, int position, String text) {
                currentPostion = position;
                // The site comes from the label text, not the position, so it stays right
                // whichever order the tabs were added in: with site 3 the tabs are "女生限免", "男生限免",
                // and picking position 1 yields site 2.
                site = "男生限免".equals(text) ? 2 : 3;
                mPresenter.getTodayFree(site);
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh reuses whatever site the last tab choice or initDatas set.
        mPresenter.getTodayFree(site);
    }

    @Override
    public void configViews() {
        // The list adapter holds only the type 3 entries; everything else shown goes into the
        // header.
        initAdapter(TodayFreeListAdapter.class, true, false);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(mContext).inflate(R.layout.head_today_free, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                // The holder is built once, on the first bind, and that same bind requests the
                // first load, so the initial request waits until the header views exist.
                if (headerViewHolder == null) {
                    headerViewHolder = new HeaderViewHolder(headerView);
                    mPresenter.getTodayFree(site);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }


    @Override
    public void showTodayFree(TodayFreeResult todayFreeResult) {
        // Clearing first makes each response replace the previous list rather than append to it.
        mAdapter.clear();
        int posBanner = -1;
        int posFreeList = -1;
        int posFreePartList = -1;

        // Each group is classified by type: 1 is the banner, 3 the list under the header, and any
        // other value the three-book row. If two groups share a kind, the later index wins. For
        // example, types 1, 2, 3 give posBanner 0, posFreeList 1 and posFreePartList 2. A kind
        // that is absent stays -1, and its section is hidden or skipped.
        for (int i = 0; i < todayFreeResult.data.size(); i++) {
            TodayFreeResult.DataBean dataBean = todayFreeResult.data.get(i);
            if (dataBean.type == 3) {
                posFreePartList = i;
            } else if (dataBean.type == 1) {
                posBanner = i;
            } else {
                posFreeList = i;
            }
        }

        if (posBanner >= 0) {
            // lists is final so the click listener below can look up the tapped page by its
            // position.
            final List<TodayFreeResult.DataBean.ListsBean> lists = todayFreeResult.data.get(posBanner).lists;
            headerViewHolder.banner.setVisibility(View.VISIBLE);
            headerViewHolder.banner.setPages(
                    new CBViewHolderCreator<TodayFreeImageHolderView>() {
                        @Override
                        public TodayFreeImageHolderView createHolder() {
                            return new TodayFreeImageHolderView();
                        }
                    }, lists).setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    TodayFreeResult.DataBean.ListsBean listsBean = lists.get(position);
                    BookDetailActivity.startActivity(mContext, "" + listsBean.book_id, listsBean.book_name, 1);
                }
            }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        } else {
            headerViewHolder.banner.setVisibility(View.GONE);
        }

        if (posFreeList >= 0) {
            // The section title is the label of the selected tab, for example the second tab's
            // label after choosing position 1.
            headerViewHolder.tv_second_title.setText(siteData.get(currentPostion));
            headerViewHolder.ll_second.setVisibility(View.VISIBLE);
            headerViewHolder.divider_1.setVisibility(View.VISIBLE);
            headerViewHolder.divider_2.setVisibility(View.VISIBLE);
            headerViewHolder.tv_second_title.setVisibility(View.VISIBLE);
            // Only the first three books of this group are shown, one per slot; get(0), get(1) and
            // get(2) are read unconditionally, so the group must hold at least three entries.
            final TodayFreeResult.DataBean.ListsBean listsBean1 = todayFreeResult.data.get(posFreeList).lists.get(0);
            Glide.with(mContext)
                    .load(listsBean1.cover)
                    .placeholder(R.drawable.default_cover)
                    .into(headerViewHolder.iv_book1);
            headerViewHolder.tv_bookname1.setText(listsBean1.book_name);
            // throttleFirst passes the first tap and drops further taps for 500 ms, so a quick
            // double tap opens one detail page.
            RxView.clicks(headerViewHolder.iv_book1).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    BookDetailActivity.startActivity(mContext, "" + listsBean1.book_id, listsBean1.book_name, 1);
                }
            });

            final TodayFreeResult.DataBean.ListsBean listsBean2 = todayFreeResult.data.get(posFreeList).lists.get(1);
            Glide.with(mContext)
                    .load(listsBean2.cover)
                    .placeholder(R.drawable.default_cover)
                    .into(headerViewHolder.iv_book2);
            headerViewHolder.tv_bookname2.setText(listsBean2.book_name);
            RxView.clicks(headerViewHolder.iv_book2).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    BookDetailActivity.startActivity(mContext, "" + listsBean2.book_id, listsBean2.book_name, 1);
                }
            });

            final TodayFreeResult.DataBean.ListsBean listsBean3 = todayFreeResult.data.get(posFreeList).lists.get(2);
            Glide.with(mContext)
                    .load(listsBean3.cover)
                    .placeholder(R.drawable.default_cover)
                    .into(headerViewHolder.iv_book3);
            headerViewHolder.tv_bookname3.setText(listsBean3.book_name);
            RxView.clicks(headerViewHolder.iv_book3).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    BookDetailActivity.startActivity(mContext, "" + listsBean3.book_id, listsBean3.book_name, 1);
                }
            });
        } else {
            // Without the row, its title, its container and both dividers are hidden together so
            // no empty frame remains.
            headerViewHolder.ll_second.setVisibility(View.GONE);
            headerViewHolder.divider_1.setVisibility(View.GONE);
            headerViewHolder.divider_2.setVisibility(View.GONE);
            headerViewHolder.tv_second_title.setVisibility(View.GONE);
        }

        if (posFreePartList >= 0) {
            // The third title is only updated when the part list exists; otherwise it keeps its
            // previous text.
            headerViewHolder.tv_third_title.setText(siteData.get(currentPostion));
            // These books become the adapter rows under the header.
            mAdapter.addAll(todayFreeResult.data.get(posFreePartList).lists);
        }

    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        // Stops the pull-to-refresh indicator once a request finishes.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        // Opens the detail page for the adapter item at the tapped position, the same way header
        // taps do.
        TodayFreeResult.DataBean.ListsBean listsBean = mAdapter.getItem(position);
        BookDetailActivity.startActivity(mContext, "" + listsBean.book_id, listsBean.book_name, 1);
    }

    /**
     * Holds the header's views, which ButterKnife binds from the inflated header layout in the
     * constructor; a single instance is kept in headerViewHolder.
     */
    static class HeaderViewHolder {

        @Bind(R.id.banner)
        CustomBanner banner;
        @Bind(R.id.tv_second_title)
        TextView tv_second_title;
        @Bind(R.id.iv_book1)
        ImageView iv_book1;
        @Bind(R.id.tv_bookname1)
        TextView tv_bookname1;
        @Bind(R.id.iv_book2)
        ImageView iv_book2;
        @Bind(R.id.tv_bookname2)
        TextView tv_bookname2;
        @Bind(R.id.iv_book3)
        ImageView iv_book3;
        @Bind(R.id.tv_bookname3)
        TextView tv_bookname3;

        @Bind(R.id.tv_third_title)
        TextView tv_third_title;

        @Bind(R.id.divider_1)
        View divider_1;

        @Bind(R.id.divider_2)
        View divider_2;

        @Bind(R.id.divider_3)
        View divider_3;

        @Bind(R.id.ll_second)
        View ll_second;

        public HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }
}
