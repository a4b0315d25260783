package com.ixneren.reader.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;
import com.ixneren.reader.view.recyclerview.adapter.OnItemClickListener;
import com.ixneren.reader.view.recyclerview.adapter.OnLoadMoreListener;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.ixneren.reader.view.recyclerview.swipe.OnRefreshListener;

import javax.inject.Inject;

/**
 * A fragment showing one paged list: the layout holds an EasyRecyclerView with id recyclerview,
 * the injected presenter is attached to this fragment as its view and detached with the view.
 * onRefresh and onLoadMore are called by the pull gesture and by the end of the list.
 */
public abstract class BaseRVFragment<P extends BaseContract.BasePresenter, T> extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    @Inject
    protected P mPresenter;

    protected EasyRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T> mAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * Creates the adapter through its public (Context) constructor and puts it in the list.
     */
    @SuppressWarnings("unchecked")
    protected void initAdapter(Class<? extends RecyclerArrayAdapter> clazz, boolean refreshable, boolean loadmoreable) {
        mAdapter = createAdapter(clazz, mContext);
        initAdapter(refreshable, loadmoreable);
    }

    protected void initAdapter(boolean refreshable, boolean loadmoreable) {
        setUp(mRecyclerView, mAdapter, this, refreshable, loadmoreable);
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

    /**
     * A failed request: an empty list shows the error line, a longer one offers to retry the
     * next page.
     */
    protected void loaddingError() {
        showLoadError(mRecyclerView, mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    static RecyclerArrayAdapter createAdapter(Class<? extends RecyclerArrayAdapter> clazz, Context context) {
        try {
            return clazz.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public (Context) constructor", e);
        }
    }

    static <L extends OnRefreshListener & OnLoadMoreListener & OnItemClickListener> void setUp(
            EasyRecyclerView recyclerView, RecyclerArrayAdapter<?> adapter, L listener,
            boolean refreshable, boolean loadmoreable) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
            if (refreshable) {
                recyclerView.setRefreshListener(listener);
            }
        }
        adapter.setOnItemClickListener(listener);
        if (loadmoreable) {
            adapter.setMore(listener);
        }
    }

    static void showLoadError(EasyRecyclerView recyclerView, RecyclerArrayAdapter<?> adapter) {
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() < 1) {
            adapter.clear();
            if (recyclerView != null) {
                recyclerView.showError();
            }
        } else {
            adapter.pauseMore();
        }
    }
}
