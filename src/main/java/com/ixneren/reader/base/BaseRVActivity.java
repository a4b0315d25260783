package com.ixneren.reader.base;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;
import com.ixneren.reader.view.recyclerview.adapter.OnItemClickListener;
import com.ixneren.reader.view.recyclerview.adapter.OnLoadMoreListener;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.ixneren.reader.view.recyclerview.swipe.OnRefreshListener;

/**
 * A screen showing one list: the layout holds an EasyRecyclerView with id recyclerview, filled
 * by the adapter that initAdapter creates.
 */
public abstract class BaseRVActivity<T> extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    protected EasyRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T> mAdapter;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mRecyclerView = findViewById(R.id.recyclerview);
    }

    /**
     * Creates the adapter through its public (Context) constructor and puts it in the list.
     */
    @SuppressWarnings("unchecked")
    protected void initAdapter(Class<? extends RecyclerArrayAdapter> clazz, boolean refreshable, boolean loadmoreable) {
        mAdapter = BaseRVFragment.createAdapter(clazz, this);
        BaseRVFragment.setUp(mRecyclerView, mAdapter, this, refreshable, loadmoreable);
    }

    @Override
    public void onRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(true);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(int position) {
    }

    /** The list's default answers to its presenter: a failed load shows the error footer. */
    public void showError(Exception e) {
        loaddingError();
    }

    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    protected void loaddingError() {
        BaseRVFragment.showLoadError(mRecyclerView, mAdapter);
    }
}
