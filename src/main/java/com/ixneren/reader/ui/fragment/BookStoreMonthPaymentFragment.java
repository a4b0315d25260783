/*
 * Lists the monthly-payment store books with paging. configViews installs BookAdapter and calls
 * onRefresh, which asks the presenter for page 1. onLoadMore asks for the page after the last one
 * shown. The presenter replies through showBookStore with the page it loaded, and that page
 * becomes the current one. complete stops the refresh indicator, and showError hands off to
 * loaddingError.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.contract.BookStoreMonthPaymentContract;
import com.ixneren.reader.ui.presenter.BookStoreMonthPaymentPresenter;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * "包月好书": the monthly-VIP library's books, page by page; a tap opens the book.
 */
public class BookStoreMonthPaymentFragment extends BaseRVFragment<BookStoreMonthPaymentPresenter, MonthPaymentBookStoreData.MonthPaymentStoreItem>
        implements BookStoreMonthPaymentContract.View {

    /**
     * Last page shown. It starts at 1, so the first load-more asks for page 2. It changes only in
     * showBookStore, so after a failed load the next load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_week;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        initAdapter(BookAdapter.class, true, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getBookStore(1);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 3 has been shown, this requests page 4.
        mPresenter.getBookStore(page + 1);
    }

    @Override
    public void showBookStore(MonthPaymentBookStoreData data, int page) {
        this.page = page;
        if (page == 1) {
            // Page 1 replaces the list, so a refresh does not append duplicates.
            mAdapter.clear();
        }
        // Null data adds nothing; after a page-1 clear this leaves the list empty.
        if (data.data != null) {
            mAdapter.addAll(data.data);
        }
    }

    @Override
    public void onItemClick(int position) {
        // book_id is turned into a string by concatenating it with an empty string.
        BookDetailActivity.startActivity(mContext, mAdapter.getItem(position).book_id + "", "", 0);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        if (mRecyclerView != null) {
            // The null check covers a call that arrives when the list view is not bound.
            mRecyclerView.setRefreshing(false);
        }
    }

    public static class BookAdapter extends RecyclerArrayAdapter<MonthPaymentBookStoreData.MonthPaymentStoreItem> {

        public BookAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row reuses the item_today_free layout.
            return new BaseViewHolder<MonthPaymentBookStoreData.MonthPaymentStoreItem>(parent, R.layout.item_today_free) {
                @Override
                public void setData(MonthPaymentBookStoreData.MonthPaymentStoreItem item) {
                    // Binds name, author and cover URL, passing default_cover along with the cover
                    // URL.
                    setText(R.id.tv_book_name, item.book_name).setText(R.id.tv_author, item.author_name)
                            .setImageUrl(R.id.iv_cover, item.cover, R.drawable.default_cover);
                }
            };
        }
    }
}
