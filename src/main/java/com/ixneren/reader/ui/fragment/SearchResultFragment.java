/*
 * Shows paged book results for the word carried by a SearchEvent. initDatas registers with
 * EventBus and onDestroyView unregisters before calling super. onSearch resets the key and the
 * page, clears the list and asks the presenter for page 1. onLoadMore asks for the following pages
 * of the same key. The presenter answers through showSearchResult; its isRefresh flag decides
 * whether the list is replaced and whether the empty label is shown. ResultAdapter draws each book
 * in the bookshelf row layout, with the update label hidden.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.contract.SearchResultContract;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The results page of the search screen: each SearchEvent loads the first page of books for its
 * word, the end of the list loads the next; a tap opens the book's detail.
 */
public class SearchResultFragment extends BaseRVFragment<SearchResultPresenter, SearchResult.Book>
        implements SearchResultContract.View {

    @Bind(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Query of the current search; it stays null until the first SearchEvent, and while it is null
     * no page is loaded.
     */
    private String mKey;
    private int mPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        initAdapter(ResultAdapter.class, false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(SearchEvent event) {
        // A null or empty query is ignored and leaves the shown results in place.
        if (TextUtils.isEmpty(event.query)) return;
        mKey = event.query;
        mPage = 1;
        // Clears at once, so the old results are not shown while the new search loads.
        mAdapter.clear();
        tv_empty.setVisibility(View.GONE);
        mPresenter.getSearchResult(mKey, mPage);
    }

    @Override
    public void onLoadMore() {
        if (mKey != null) {
            // Pre-increment: after page 1, this asks for page 2 and mPage becomes 2, before any
            // reply arrives.
            mPresenter.getSearchResult(mKey, ++mPage);
        }
    }

    @Override
    public void onItemClick(int position) {
        SearchResult.Book book = mAdapter.getItem(position);
        BookDetailActivity.startActivity(mContext, book.book_id + "", book.book_name, 0);
    }

    @Override
    public void showSearchResult(List<SearchResult.Book> books, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.clear();
            // The empty label is decided only on a refresh; an empty later page does not show it.
            tv_empty.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
        }
        mAdapter.addAll(books);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public static class ResultAdapter extends RecyclerArrayAdapter<SearchResult.Book> {

        public ResultAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<SearchResult.Book>(parent, R.layout.item_bookshelf) {
                @Override
                public void setData(SearchResult.Book book) {
                    setText(R.id.tv_name, book.book_name);
                    // Author, then the intro on a new line when one exists; author "A" with an
                    // empty intro gives just "A".
                    setText(R.id.tv_info, book.author_name + (TextUtils.isEmpty(book.intro) ? "" : "\n" + book.intro));
                    // The shared bookshelf row has an update label that search results do not use.
                    setVisible(R.id.tv_update, false);
                    setImageUrl(R.id.iv_cover, book.cover, R.drawable.default_cover);
                }
            };
        }
    }
}
