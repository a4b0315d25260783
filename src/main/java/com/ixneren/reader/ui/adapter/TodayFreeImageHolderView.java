/*
 * Supplies the pages of a ConvenientBanner. createView builds one ImageView stretched to fill the
 * page, and UpdateUI loads the item's cover into it with Glide.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.TodayFreeResult;

/**
 * One page of the today-free banner: the book's cover.
 */
public class TodayFreeImageHolderView implements Holder<TodayFreeResult.DataBean.ListsBean> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, TodayFreeResult.DataBean.ListsBean data) {
        // Needs createView to have run first on this instance, because mImageView is only assigned
        // there.
        Glide.with(context).load(data.cover).placeholder(R.drawable.default_cover_h).into(mImageView);
    }
}
