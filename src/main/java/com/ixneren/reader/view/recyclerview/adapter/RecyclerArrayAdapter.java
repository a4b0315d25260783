package com.ixneren.reader.view.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over an array of data rows, with header views before them and footer views after
 * them. setMore adds the load-more footer (see RecyclerViewDelegate): once a page has arrived and
 * the footer comes into view, the listener's onLoadMore is called; an empty page ends the paging.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * A header or footer view.
     */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private static final int HEADER_TYPE = -1000;
    private static final int FOOTER_TYPE = -2000;

    protected final Context mContext;
    protected List<T> mObjects;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private RecyclerViewDelegate mEventDelegate;
    private OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    /**
     * Creates the holder of a data row.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * View type of the data row at position (headers not counted).
     */
    public int getViewType(int position) {
        return 0;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public RecyclerViewDelegate getEventDelegate() {
        if (mEventDelegate == null) {
            mEventDelegate = new RecyclerViewDelegate(this);
        }
        return mEventDelegate;
    }

    /**
     * Turns on paging: listener.onLoadMore is called each time the end of a loaded page is
     * reached.
     */
    public void setMore(OnLoadMoreListener listener) {
        getEventDelegate().setMore(listener);
    }

    /**
     * After a failed page: the footer offers to retry.
     */
    public void pauseMore() {
        if (mEventDelegate != null) {
            mEventDelegate.pauseLoadMore();
        }
    }

    public void add(T object) {
        mObjects.add(object);
        notifyItemInserted(headers.size() + getCount() - 1);
        onDataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(collection);
            notifyItemRangeInserted(headers.size() + getCount() - count, count);
        }
        onDataAdded(count);
    }

    public void remove(T object) {
        int index = mObjects.indexOf(object);
        if (index >= 0) {
            mObjects.remove(index);
            notifyItemRemoved(headers.size() + index);
        }
    }

    public void clear() {
        mObjects.clear();
        if (mEventDelegate != null) {
            mEventDelegate.clear();
        }
        notifyDataSetChanged();
    }

    private void onDataAdded(int count) {
        if (mEventDelegate != null) {
            mEventDelegate.addData(count);
        }
    }

    /**
     * A copy of the data rows.
     */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    /**
     * The data rows themselves; changes to this list need a notify call.
     */
    public List<T> getRealAllData() {
        return mObjects;
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public final int getItemCount() {
        return headers.size() + getCount() + footers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE - position;
        }
        int i = position - headers.size() - getCount();
        if (i >= 0) {
            return FOOTER_TYPE - i;
        }
        return getViewType(position - headers.size());
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= HEADER_TYPE && viewType > FOOTER_TYPE) {
            return new BaseViewHolder(headers.get(HEADER_TYPE - viewType).onCreateView(parent));
        }
        if (viewType <= FOOTER_TYPE) {
            return new BaseViewHolder(footers.get(FOOTER_TYPE - viewType).onCreateView(parent));
        }
        final BaseViewHolder viewHolder = OnCreateViewHolder(parent, viewType);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition() - headers.size();
                if (mItemClickListener != null && position >= 0 && position < getCount()) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return viewHolder;
    }

    /**
     * Full bind of the data row at adapter position.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position - headers.size()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int i = position - headers.size() - getCount();
        if (i >= 0) {
            footers.get(i).onBindView(holder.itemView);
            return;
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.someRefresh(position - headers.size());
        }
    }
}
