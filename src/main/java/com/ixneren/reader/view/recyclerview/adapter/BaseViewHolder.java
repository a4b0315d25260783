package com.ixneren.reader.view.recyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row holder of RecyclerArrayAdapter. setData binds a whole row; someRefresh redraws part of it
 * when the adapter is notified with a payload. The setters return the holder (also reachable as
 * the field holder), so calls chain.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    protected final Context mContext;
    protected final BaseViewHolder<M> holder;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        holder = this;
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        this(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    /**
     * Partial redraw, for a change notified with a payload. position is the item's index in the
     * adapter's data.
     */
    public void someRefresh(int position) {
    }

    public Context getContext() {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder<M> setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder<M> setImageUrl(@IdRes int viewId, String url, int placeholderRes) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(url).placeholder(placeholderRes).into(view);
        return this;
    }

    public BaseViewHolder<M> setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
