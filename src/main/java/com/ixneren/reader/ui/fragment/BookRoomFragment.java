/*
 * Injected through the app component, the fragment attaches itself to the presenter. configViews
 * gives the list a vertical layout manager and then asks for the categories. The answer arrives in
 * showBookRoomList, which builds a new adapter from it. Errors and completion change nothing on
 * screen, and onDestroyView detaches the presenter.
 */
package com.ixneren.reader.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.ui.adapter.BookRoomRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookRoomContract;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;

import javax.inject.Inject;

/**
 * Category overview (书城分类): the category groups from the server; a category opens its book
 * list.
 */
public class BookRoomFragment extends BaseFragment implements BookRoomContract.View {

    @Inject
    BookRoomPresenter mPresenter;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    public static BookRoomFragment newInstance() {
        return new BookRoomFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookroom;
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
    }

    @Override
    public void configViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The request goes out only after the layout manager is set, so the adapter set on the
        // answer always has one.
        mPresenter.getBookRoomList();
    }

    @Override
    public void showBookRoomList(CategoryList result) {
        // A null mRecyclerView skips the update, so an answer that arrives while the view is not
        // bound does nothing.
        if (mRecyclerView != null) {
            // A new adapter for each answer replaces the whole list rather than updating it.
            mRecyclerView.setAdapter(new BookRoomRecyclerViewAdapter(mContext, result));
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
        mPresenter.detachView();
    }
}
