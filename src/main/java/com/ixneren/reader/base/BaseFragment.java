/*
 * Splits fragment setup across two lifecycle callbacks. onCreateView only inflates and injects,
 * and onViewCreated binds the views and then runs the subclass hooks, so every hook sees an
 * injected fragment with bound views. Progress dialogs are handed to the host activity.
 */
package com.ixneren.reader.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;

import butterknife.ButterKnife;

/**
 * Template for the app's fragments: inflates getLayoutResId, injects, binds the views, finds the
 * optional toolbar (id common_toolbar, else toolbar) and then calls attachView, initDatas and
 * configViews in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * getClass runs on the instance, so TAG is the full name of the concrete subclass.
     */
    protected final String TAG = getClass().getName();
    protected View parentView;
    protected Context mContext;
    public Toolbar mCommonToolbar;

    public abstract int getLayoutResId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void attachView();

    public abstract void initDatas();

    public abstract void configViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        // At this point the fragment is attached, so mContext is the host activity.
        mContext = getActivity();
        // Injection happens before the view is returned, so injected fields are set before
        // onViewCreated runs attachView and the other hooks.
        setupActivityComponent(ReaderApplication.getInstance().getAppComponent());
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mCommonToolbar = view.findViewById(R.id.common_toolbar);
        // Layouts may name their toolbar either id; mCommonToolbar stays null when neither exists.
        if (mCommonToolbar == null) {
            mCommonToolbar = view.findViewById(R.id.toolbar);
        }
        attachView();
        initDatas();
        configViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references, because the fragment can outlive its view, for
        // example on the back stack.
        ButterKnife.unbind(this);
    }

    protected void showDialog() {
        // When the host is not an RxAppCompatActivity, or the fragment is detached and getActivity
        // is null, the instanceof check fails and the call does nothing.
        if (getActivity() instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) getActivity()).showDialog();
        }
    }

    protected void hideDialog() {
        if (getActivity() instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) getActivity()).hideDialog();
        }
    }
}
