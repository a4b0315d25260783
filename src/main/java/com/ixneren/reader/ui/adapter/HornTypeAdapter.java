/*
 * Shows horn style entries in a RecyclerView. setData swaps in the caller's list and refreshes
 * every row, and a null list gives zero rows. Selection is not decided here: each row's selected
 * state mirrors the entry's isChecked, so whoever handles the click must update those flags and
 * refresh for the highlight to move.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.MyItemClickListener;
import com.ixneren.reader.model.HornData;

import java.util.ArrayList;

/**
 * The grid of horn styles: each style's image and price, the checked one marked; a tap goes to
 * the click listener with the style's position.
 */
public class HornTypeAdapter extends RecyclerView.Adapter<HornTypeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount and binding work before setData is called.
     */
    private ArrayList<HornData.DataBean.StyleBean.ListsBean> mData = new ArrayList<>();
    private MyItemClickListener mListener;

    public HornTypeAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<HornData.DataBean.StyleBean.ListsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(MyItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_horn_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HornData.DataBean.StyleBean.ListsBean style = mData.get(position);
        Glide.with(mContext).load(style.img).placeholder(R.drawable.default_cover_h).into(holder.image);
        // A price of 0 shows 免费; a price of 12 shows "12K币".
        holder.price.setText(style.price == 0 ? "免费" : style.price + "K币");
        // The selected state drives any state-dependent drawables in item_horn_type.
        holder.itemView.setSelected(style.isChecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, so it stays correct after rows move.
                    // During removal it can be RecyclerView.NO_POSITION (-1).
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_horn_type);
            price = (TextView) itemView.findViewById(R.id.tv_horn_type_price);
        }
    }
}
