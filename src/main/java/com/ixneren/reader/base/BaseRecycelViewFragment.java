package com.ixneren.reader.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;

/**
 * A paged list fragment that works on the inner RecyclerView (mRecycler) of its EasyRecyclerView
 * (id recyclerview) and keeps whether its first load has finished.
 */
public abstract class BaseRecycelViewFragment<P extends BaseContract.BasePresenter, T> extends BaseRVFragment<P, T> {

    protected RecyclerView mRecycler;
    protected boolean isLoadFinish = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        EasyRecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        mRecycler = recyclerView == null ? null : recyclerView.getRecyclerView();
        super.onViewCreated(view, savedInstanceState);
    }

    protected void setRefreshing(boolean refreshing) {
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(refreshing);
        }
    }
}
